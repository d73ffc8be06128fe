/*
 * Base fragment that looks up its Component during onCreate, using the "component_lookup_key"
 * argument, and sends at most one screen-viewed analytics action for that component. trackViewed
 * only does something after handleArguments has set component.
 */
package com.vallavel.alliance.components.ott.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction

abstract class OTTBaseFragment : Fragment() {
  var componentKey: String? = null

  var component: Component? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    handleArguments()
  }

  open fun canGoBack(): Boolean = false

  protected open fun handleArguments() {
    arguments?.getString("component_lookup_key")?.let {
      this.componentKey = it
      component = ComponentProvider.component(it)
    }
  }

  protected var mHasTracked = false

  open fun trackViewed() {
    if (mHasTracked) return
    // If there is no component or no trackingName, this returns early and leaves mHasTracked
    // false, so a later call can still track.
    component?.trackingName ?: return

    CoreModule.mainStore.dispatchMainThread(
      ScreenViewedAnalyticsAction(
        name = component?.trackingName,
        component = component
      )
    )
    mHasTracked = true
  }
}
