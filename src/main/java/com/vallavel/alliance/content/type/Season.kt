package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Defines a season for a game
 */
class Season {
  companion object {
    /**
     * Schema type name for Season; it must match the server's type name.
     */
    val type: ObjectType = ObjectType(
      name = "Season"
    )
  }
}
