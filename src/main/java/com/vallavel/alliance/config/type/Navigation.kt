/*
 * Names the GraphQL Navigation object type for Apollo type lookups.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class Navigation {
  companion object {
    val type: ObjectType = ObjectType("Navigation")
  }
}
