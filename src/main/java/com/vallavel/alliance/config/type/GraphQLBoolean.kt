/*
 * Binds the GraphQL Boolean scalar to kotlin.Boolean for Apollo.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
