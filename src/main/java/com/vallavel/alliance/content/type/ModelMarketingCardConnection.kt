/*
 * Declares the Apollo object type descriptor for ModelMarketingCardConnection, with no interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelMarketingCardConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelMarketingCardConnection")
  }
}
