/*
 * Declares the Apollo object type Media, implementing both the Link and Tag interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Media {
  companion object {
    val type: ObjectType = ObjectType("Media", implements = listOf(Link.type, Tag.type))
  }
}
