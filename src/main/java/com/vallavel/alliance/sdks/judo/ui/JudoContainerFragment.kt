/*
 * Hosts an embedded Rover experience inside a container fragment, driven by a component that is
 * looked up from the "group_uuid" argument. On the first resume it adds an ExperienceFragment for
 * the component's "url" configuration to the container view. A loaded flag is kept in saved state
 * so that this add happens once per fragment, even across recreation. The Rover provider is
 * fetched at construction and on start, and dropped on stop. The screen listener is registered on
 * resume and removed on pause, and each event it receives is stored and reported through
 * trackViewed.
 */
package com.vallavel.alliance.sdks.judo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import com.vallavel.alliance.core.databinding.FragmentWithContainerBinding
import com.vallavel.alliance.sdks.judo.listeners.ScreenEventListener
import com.vallavel.alliance.sdks.rover.R
import com.vallavel.alliance.sdks.rover.providers.RoverProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.ui.fragments.AllianceFragment

import io.rover.sdk.experiences.ExperienceFragment
import io.rover.sdk.experiences.ScreenViewDetails

class JudoContainerFragment : AllianceFragment() {
    var binding: FragmentWithContainerBinding? = null
    /**
     * Set to true before the first load and restored in onCreateView, so a recreated fragment does
     * not add a second child on top of the one the child fragment manager restores.
     */
    private var mHasLoadedJudoScreen: Boolean = false
    /**
     * Holds the latest event from the listener; trackViewed does nothing until one has arrived.
     */
    private var mScreenEvent: ScreenViewDetails? = null
    /**
     * Holds the experience URL once loaded; it stays empty if the component has no "url"
     * configuration.
     */
    var mLink: String = ""

    private var mRoverProvider: RoverProvider? = null

    init {
        // The as? cast yields null if the "rover" provider is not a RoverProvider. onStop clears
        // this field and onStart fetches it again, so it is null between stop and start.
        mRoverProvider = ProviderManager.getSdkProvider("rover") as? RoverProvider
    }

    override fun handleArguments() {
        super.handleArguments()
        // A null group_uuid argument is passed through unchanged; the component found here drives
        // the menus and loadJudoScreen.
        mComponent = ComponentProvider.component("judo_repeatable_screen", arguments?.getString("group_uuid"))

        setOptionsMenu(mComponent?.navigation("top_bar_links")?.menu)
        setLeftOptionsMenu(mComponent?.navigation("alt_links")?.menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWithContainerBinding.inflate(inflater, container, false)
        mRootViewGroup = binding!!.root
        if (savedInstanceState != null) {
            // Defaults to the current value when the key is absent from the saved state.
            mHasLoadedJudoScreen = savedInstanceState.getBoolean("has_loaded_judo_screen", mHasLoadedJudoScreen)
        }
        return mRootViewGroup
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("has_loaded_judo_screen", mHasLoadedJudoScreen)
    }

    override fun onStart() {
        super.onStart()
        mRoverProvider = ProviderManager.getSdkProvider("rover") as? RoverProvider
    }

    override fun onStop() {
        super.onStop()
        mRoverProvider = null
    }

    override fun onResume() {
        mRoverProvider?.judoProvider?.registerScreenEventListener(mScreenEventListener)
        if (!mHasLoadedJudoScreen) {
            mHasLoadedJudoScreen = true
            // The flag is set before loading, so a component with no URL is not retried on later
            // resumes.
            loadJudoScreen()
        }
        super.onResume()
    }

    override fun onPause() {
        mRoverProvider?.judoProvider?.unregisterScreenEventListener(mScreenEventListener)

        super.onPause()
    }


    override fun trackViewed() {
        // Tracks only once an event has been received and while the provider is held.
        mScreenEvent?.apply {
            mRoverProvider?.judoProvider?.trackEmbeddedScreenViewed(mComponent, this)
        }
    }

    private fun loadJudoScreen() {
        mComponent?.apply {
            val url = this.getStringConfigurationOrNull("url")
            if (url != null) {
                mLink = url
                // Nothing is added if mComponent is null or has no "url".
                val judoFragment = ExperienceFragment(url)
                childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, judoFragment)
                    .commit()
            }
        }
    }

    private val mScreenEventListener = object : ScreenEventListener {
        override fun onScreenEvent(event: ScreenViewDetails) {
            // The event is stored so that trackViewed can report it again later.
            mScreenEvent = event
            trackViewed()
        }
    }

    companion object{
        @JvmStatic
        fun create(args: Bundle = Bundle()) : JudoContainerFragment {
            val fragment = JudoContainerFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
