/*
 * Binds the GraphQL String scalar to kotlin.String for Apollo.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
