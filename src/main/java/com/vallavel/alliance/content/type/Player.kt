/*
 * Declares the Apollo object type Player, which implements the Link interface.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Player {
  companion object {
    val type: ObjectType = ObjectType("Player", implements = listOf(Link.type))
  }
}
