/*
 * Names the GraphQL AppRelease object type as an Apollo ObjectType.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class AppRelease {
  companion object {
    val type: ObjectType = ObjectType("AppRelease")
  }
}
