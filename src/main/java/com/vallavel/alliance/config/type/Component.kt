/*
 * Names the GraphQL Component object type as an Apollo ObjectType.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class Component {
  companion object {
    val type: ObjectType = ObjectType("Component")
  }
}
