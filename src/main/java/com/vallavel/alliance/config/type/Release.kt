/*
 * Names the GraphQL Release object type as an Apollo ObjectType.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class Release {
  companion object {
    val type: ObjectType = ObjectType("Release")
  }
}
