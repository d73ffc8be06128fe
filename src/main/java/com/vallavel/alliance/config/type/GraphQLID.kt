/*
 * Binds the GraphQL ID scalar to kotlin.String for Apollo.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
