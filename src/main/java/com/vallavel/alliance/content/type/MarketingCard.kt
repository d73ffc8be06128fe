/*
 * Declares the Apollo object type descriptor for MarketingCard, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class MarketingCard {
  companion object {
    val type: ObjectType = ObjectType("MarketingCard")
  }
}
