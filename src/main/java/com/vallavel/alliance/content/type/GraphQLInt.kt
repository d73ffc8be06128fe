/*
 * Declares the Apollo descriptor for the GraphQL Int scalar, mapped to kotlin.Int.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = 
        CustomScalarType(name = "Int", className = "kotlin.Int")
  }
}
