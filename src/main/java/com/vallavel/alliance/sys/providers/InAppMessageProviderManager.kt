/*
 * Holds a list of in-app message providers and, once start subscribes to the main store, calls
 * each provider's onRoutingAvailable when the lifecycle state becomes readyForRouting; a provider
 * registered later is only called at a later transition.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.interfaces.messaging.IInAppMessageProvider
import com.vallavel.alliance.sys.redux.state.CurrentLifeCycleState
import com.vallavel.alliance.sys.redux.state.LifecycleState
import org.rekotlin.BlockSubscriber
import timber.log.Timber

/**
 * Keeps track of the registered IInAppMessageProviders and wires them to application state
 * so that they can respond to lifecycle events.
 */
object InAppMessageProviderManager {

    private var mProviders = mutableListOf<IInAppMessageProvider>()

    private val lifecycleSubscriber: BlockSubscriber<LifecycleState?> = BlockSubscriber {
        if (it == null)
            return@BlockSubscriber

        if (it.currentLifeCycleState != CurrentLifeCycleState.readyForRouting)
            return@BlockSubscriber

        Timber.i("In App Message readyForRouting opening GATES")
        
        mProviders.forEach {
            it.onRoutingAvailable()
        }

    }


    fun registerProvider(provider: IInAppMessageProvider) {
        // Duplicates are ignored, so each provider is called once per transition.
        if(mProviders.contains(provider)) return
        mProviders.add(provider)
    }

    fun start() {
        CoreModule.mainStore.subscribe(lifecycleSubscriber) {
            // skipRepeats keeps repeated identical lifecycle states from notifying providers
            // again.
            it.select { it.lifecycleState }
                    .skipRepeats()
        }

    }


}
