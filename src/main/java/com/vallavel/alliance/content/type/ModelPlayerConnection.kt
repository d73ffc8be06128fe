/*
 * Declares the Apollo object type descriptor for ModelPlayerConnection, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelPlayerConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelPlayerConnection")
  }
}
