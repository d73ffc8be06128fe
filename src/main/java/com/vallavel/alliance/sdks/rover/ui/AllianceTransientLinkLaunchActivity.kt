/*
 * Runs before the Rover transient-link activity handles a link. It logs the incoming URI, reports
 * the click to the routing provider, and dispatches a viewed-component action to the main store.
 * It then swaps the intent for an ACTION_VIEW intent with tracking parameters removed.
 */
package com.vallavel.alliance.sdks.rover.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.removeTrackingParams
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.util.CrashlyticsUtil

import io.rover.sdk.core.routing.TransientLinkLaunchActivity

import timber.log.Timber

class AllianceTransientLinkLaunchActivity : TransientLinkLaunchActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    CrashlyticsUtil.log("Launching Rover Experience Transient Link with uri ${intent.data}")
    try {
      // Any exception from click tracking is only logged, so a tracking failure does not stop the
      // launch.
      RoutingProvider.getInstance().handleClickTracking(Uri.parse(intent.data.toString()))
    } catch (e: Exception) {
      Timber.w(e, "Could not handle click tracking for ${intent?.data?.toString()}")
    }

    CoreModule.mainStore.dispatchMainThread(UserViewedComponent(null))

    // Attempt to remove extra tracking params
    intent = Intent(Intent.ACTION_VIEW, intent.data.removeTrackingParams())
    // Runs last so the superclass reads the replaced, cleaned intent rather than the original one.
    super.onCreate(savedInstanceState)
  }
}
