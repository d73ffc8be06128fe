/*
 * Declares the Apollo object type descriptor for ModelGameConnection, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelGameConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelGameConnection")
  }
}
