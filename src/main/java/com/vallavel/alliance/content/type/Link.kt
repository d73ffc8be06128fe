/*
 * Declares the Apollo interface type Link, which Game, Media, Person and Player implement.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.InterfaceType

class Link {
  companion object {
    val type: InterfaceType = InterfaceType("Link")
  }
}
