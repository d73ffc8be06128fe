/*
 * Names the GraphQL Persona object type as an Apollo ObjectType.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class Persona {
  companion object {
    val type: ObjectType = ObjectType("Persona")
  }
}
