/*
 * Declares the Apollo object type descriptor for ModelPersonConnection, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelPersonConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelPersonConnection")
  }
}
