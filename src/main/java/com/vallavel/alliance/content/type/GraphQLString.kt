/*
 * Declares the Apollo descriptor for the GraphQL String scalar, mapped to kotlin.String.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = 
        CustomScalarType(name = "String", className = "kotlin.String")
  }
}
