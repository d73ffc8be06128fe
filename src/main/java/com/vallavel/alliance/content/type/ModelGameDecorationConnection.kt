/*
 * Declares the Apollo object type descriptor for ModelGameDecorationConnection, with no
 * interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelGameDecorationConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelGameDecorationConnection")
  }
}
