/*
 * Declares the Apollo object type descriptor for GameDecoration, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class GameDecoration {
  companion object {
    val type: ObjectType = ObjectType("GameDecoration")
  }
}
