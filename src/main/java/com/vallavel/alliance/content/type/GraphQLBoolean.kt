/*
 * Declares the Apollo descriptor for the GraphQL Boolean scalar, mapped to kotlin.Boolean.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = 
        CustomScalarType(name = "Boolean", className = "kotlin.Boolean")
  }
}
