/*
 * Declares the Apollo object type descriptor for ModelPhotoConnection, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelPhotoConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelPhotoConnection")
  }
}
