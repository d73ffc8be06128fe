/*
 * Declares the Apollo object type descriptor for ModelSeasonConnection, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelSeasonConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelSeasonConnection")
  }
}
