/*
 * Declares the Apollo object type descriptor for ModelMarketingCardGroupConnection, which lists no
 * interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

class ModelMarketingCardGroupConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelMarketingCardGroupConnection")
  }
}
