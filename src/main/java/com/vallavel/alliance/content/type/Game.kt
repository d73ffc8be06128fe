/*
 * Declares the Apollo object type Game, which implements the Link interface.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Game {
  companion object {
    val type: ObjectType = ObjectType("Game", implements = listOf(Link.type))
  }
}
