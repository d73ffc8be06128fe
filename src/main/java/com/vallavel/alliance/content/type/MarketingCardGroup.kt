/*
 * Declares the Apollo object type descriptor for MarketingCardGroup, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class MarketingCardGroup {
  companion object {
    val type: ObjectType = ObjectType("MarketingCardGroup")
  }
}
