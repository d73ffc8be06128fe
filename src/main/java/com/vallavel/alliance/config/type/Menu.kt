/*
 * Names the GraphQL Menu object type as an Apollo ObjectType.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class Menu {
  companion object {
    val type: ObjectType = ObjectType("Menu")
  }
}
