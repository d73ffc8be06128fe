/*
 * One entry in the recovery list, built around either a provider or a deeplink. Each constructor
 * leaves the other one null. onClick checks the two flags to decide what a tap does.
 */
package com.vallavel.alliance.sys.recovery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.util.android.PackageUtils

class RecoveryItem {

  var key: String
  var title: String
  var drawableIdentifier: String?
  var provider: ProviderBase? = null
  var deeplink: String? = null

  constructor(key: String, title: String, resName: String?, provider: ProviderBase) {
    this.key = key
    this.title = title
    this.drawableIdentifier = resName
    this.provider = provider
  }

  constructor(key: String, title: String, resName: String?, deeplink: String) {
    this.key = key
    this.title = title
    this.drawableIdentifier = resName
    this.deeplink = deeplink
  }

  val isDeeplink: Boolean
    get() {
      // Null and empty strings both count as no deeplink.
      return !deeplink.isNullOrEmpty()
    }
  val isLaunchableProvider: Boolean
    get() {
      return provider != null && provider is LaunchableSdkProvider
    }

  /**
   * A launchable provider takes priority over a deeplink and is launched with an empty Bundle. A
   * deeplink is opened through an ACTION_VIEW intent. If neither applies, the tap does nothing.
   */
  fun onClick(c: Context) {
    if(isLaunchableProvider) {
      (provider as? LaunchableSdkProvider)?.launch(c, Bundle())
    } else if(isDeeplink) {
      PackageUtils.safeLaunchIntent(c, Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
    }
  }
}
