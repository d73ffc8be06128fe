/*
 * Declares the Apollo object type descriptor for ModelMediaConnection, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelMediaConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelMediaConnection")
  }
}
