/*
 * Binds the GraphQL Float scalar to kotlin.Float for Apollo.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
