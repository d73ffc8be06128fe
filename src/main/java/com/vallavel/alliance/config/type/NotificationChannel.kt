/*
 * Names the GraphQL NotificationChannel object type as an Apollo ObjectType.
 */
package com.vallavel.alliance.config.type

import com.apollographql.apollo3.api.ObjectType

class NotificationChannel {
  companion object {
    val type: ObjectType = ObjectType("NotificationChannel")
  }
}
