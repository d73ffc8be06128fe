/*
 * Serializable holder of a login flag and string key-value pairs, reset together by clearData.
 */
package com.vallavel.alliance.sys.user.models

import java.io.Serializable

data class ProviderData(
  var isLoggedIn: Boolean = false,
  var data: MutableMap<String, String> = mutableMapOf()
) : Serializable {
  fun clearData() {
    isLoggedIn = false
    data.clear()
  }
}
