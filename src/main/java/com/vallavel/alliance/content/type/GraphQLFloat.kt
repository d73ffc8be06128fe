/*
 * Declares the Apollo descriptor for the GraphQL Float scalar, mapped to kotlin.Float.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = 
        CustomScalarType(name = "Float", className = "kotlin.Float")
  }
}
