package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Defines a common implementation for a tag that a can be associated with any content item and identifies one or more contentTypes used to validate type integrity.
 */
class Tag {
  companion object {
    /**
     * Declared as an interface type, so results are concrete implementing types that share this
     * Tag name.
     */
    val type: InterfaceType = InterfaceType(
      name = "Tag"
    )
  }
}
