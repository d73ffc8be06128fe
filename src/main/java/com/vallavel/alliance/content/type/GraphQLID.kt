/*
 * Declares the Apollo descriptor for the GraphQL ID scalar, carried as kotlin.String.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = 
        CustomScalarType(name = "ID", className = "kotlin.String")
  }
}
