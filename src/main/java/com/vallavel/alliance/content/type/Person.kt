/*
 * Declares the Apollo object type Person, which implements the Link interface.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Person {
  companion object {
    val type: ObjectType = ObjectType("Person", implements = listOf(Link.type))
  }
}
