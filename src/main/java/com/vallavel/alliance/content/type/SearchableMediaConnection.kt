/*
 * Exposes the SearchableMediaConnection GraphQL object type as one shared companion constant.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class SearchableMediaConnection {
  companion object {
    val type: ObjectType = ObjectType("SearchableMediaConnection")
  }
}
