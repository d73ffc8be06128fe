/*
 * Resolves a configuration component from the current persona, using the lookup key taken from the
 * arguments. It stores that component's configurations and menus, then signals the subclass
 * through handleConfigurationsChanged. initComponent wraps the component and configurations in new
 * LiveData objects observed with this fragment as lifecycle owner. Each delivers its initial value
 * once the fragment is started, so the lookup and the configuration callback run again at that
 * point.
 */
package com.vallavel.alliance.ui.fragments.base

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.ui.fragments.AllianceFragment

abstract class SimpleComponentFragment: AllianceFragment() {

    /**
     * Stays empty if the fragment has no arguments; otherwise handleArguments falls back to
     * "generic_message" when the key is absent.
     */
    private var mLookupKey: String = ""

    lateinit var mConfigurations: Map<String, Configuration>

    fun getComponentLoopupKey(): String{
        return mLookupKey
    }

    override fun handleArguments() {
        arguments?.let { args->
            mLookupKey = args.getString("component_lookup_key", "generic_message")
        }
    }

    open fun initComponent(){
        getComponent()
        // The observers and interstitial ad are only set up when the preceding getComponent call
        // found a component.
        mComponent?.let {
            MutableLiveData(it).observe(this, {
                getComponent()
            })
            MutableLiveData(mConfigurations).observe(this, {
                handleConfigurationsChanged()
            })

            // loads interstitial ad for component
            loadInterstitialAdForComponent(mComponent)
        }
    }

    open fun getComponent(){
        // With no personas in the release, no lookup happens and mComponent keeps whatever value
        // it had.
        if(AppPersonaProvider.getAppStoreRelease().personas.isNotEmpty()) {
            AppPersonaProvider.getCurrentPersona { persona ->
                mComponent = persona.component(getComponentLoopupKey())
                mComponent?.let {
                    getConfigurations(it)
                    val navigation = it.navigation("top_bar_links")
                    setOptionsMenu(navigation?.menu)
                    setLeftOptionsMenu(it.navigation("alt_links")?.menu)
                }
            }
        }
    }

    open fun getConfigurations(component: Component){
        // Every successful component lookup replaces the configurations and notifies the subclass
        // right away.
        mConfigurations = component.configurations
        handleConfigurationsChanged()
    }

    abstract fun handleConfigurationsChanged()
}
