/*
 * Declares the Apollo object type descriptor for Photo, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class Photo {
  companion object {
    val type: ObjectType = ObjectType("Photo")
  }
}
