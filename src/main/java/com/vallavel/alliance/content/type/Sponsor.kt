/*
 * Holds only the schema object type named Sponsor, reachable through the companion.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Sponsor metadata
 */
class Sponsor {
  companion object {
    val type: ObjectType = ObjectType(
      name = "Sponsor"
    )
  }
}
