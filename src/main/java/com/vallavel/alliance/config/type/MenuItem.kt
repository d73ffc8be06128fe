/*
 * Names the GraphQL MenuItem object type as an Apollo ObjectType.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class MenuItem {
  companion object {
    val type: ObjectType = ObjectType("MenuItem")
  }
}
