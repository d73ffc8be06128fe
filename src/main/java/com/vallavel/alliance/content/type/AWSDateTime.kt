/*
 * Declares the Apollo descriptor for the AWSDateTime scalar, mapped to kotlin.Any.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

class AWSDateTime {
  companion object {
    val type: CustomScalarType = 
        CustomScalarType(name = "AWSDateTime", className = "kotlin.Any")
  }
}
