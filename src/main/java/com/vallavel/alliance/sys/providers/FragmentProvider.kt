/*
 * Maps string lookup codes to the fragments that show the app's screens. Callers usually go
 * through the companion's getFragmentForComponentKey, which records the key in the bundle and then
 * checks for a current persona and a component. A tabbed component gets a paging fragment, any
 * other component goes through the main key table, and a key with no component goes to a smaller
 * fallback table. Both tables first consult override providers registered under the key, and the
 * media and game keys pass through helpers that write a filter type into the same bundle. Keys
 * that are not recognised produce a bare AllianceFragment, and the companion holds one lazily
 * built instance.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.os.Bundle

import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerFragment
import com.vallavel.alliance.components.cheerleaders.CheerleaderRosterFragment
import com.vallavel.alliance.components.coaches.CoachesListingFragment
import com.vallavel.alliance.components.games.GameListingFragment
import com.vallavel.alliance.components.games.ScheduleType
import com.vallavel.alliance.components.genericmessage.GenericMessageFragment
import com.vallavel.alliance.components.media.ArticleType
import com.vallavel.alliance.components.media.MediaListingFragment
import com.vallavel.alliance.components.media.galleries.GalleryDetailFragment
import com.vallavel.alliance.components.media.galleries.PhotoPagingFragment
import com.vallavel.alliance.components.roster.RosterListingFragment
import com.vallavel.alliance.constants.WebviewType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.interfaces.IFragmentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import com.vallavel.alliance.ui.fragments.webview.AdvancedWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.AllianceWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.PartnerWebViewFragment
import com.vallavel.alliance.ui.fragments.webview.SecureWebViewFragment

import timber.log.Timber

/**
 * Creates the fragment for a lookup code, with registered override providers taking precedence.
 */
open class FragmentProvider protected constructor(c: Context) {

    var mContext: Context = c.applicationContext
    /**
     * Override providers by lookup code; a key present here wins over both built-in tables in this
     * class.
     */
    val mOverrideKeys = mutableMapOf<String, IFragmentProvider>()

    /**
     * Main lookup table, used for component keys without tabs. The arguments bundle goes straight
     * to the fragment and may be changed on the way, for example by the media and game helpers or
     * by an override adding "data_host".
     */
    open fun getFragmentForKey(key: String, arguments: Bundle = Bundle()): AllianceFragment {

        if (isOverrideFragmentKey(key)) {
            return createOverrideFragment(key, arguments)
        }

        // Keys not matched here, including keys whose component exists but that are not listed,
        // yield a bare AllianceFragment.
        return when (key) {
            "audio_listing" -> getMediaCollectionFragment(key, arguments)
            "video_listing" -> getMediaCollectionFragment(key, arguments)
            "media_listing" -> getMediaCollectionFragment(key, arguments)
            "article_listing" -> getMediaCollectionFragment(key, arguments)
            "gallery_listing" -> getMediaCollectionFragment(key, arguments)
            "highlight_video_listing" -> getMediaCollectionFragment(key, arguments)

            // Cheerleader Items
            "cheerleader_article_listing" -> getMediaCollectionFragment(key, arguments)
            "cheerleader_video_listing" -> getMediaCollectionFragment(key, arguments)
            "cheerleader_gallery_listing" -> getMediaCollectionFragment(key, arguments)

            "generic_message" -> GenericMessageFragment.create(arguments)
            "photo_detail" -> PhotoPagingFragment.create(arguments)

            "gallery_detail_grid" -> GalleryDetailFragment.create(arguments)

            "live_audio_player" -> AudioPlayerFragment.create(arguments)
            "audio_detail" -> AudioPlayerFragment.create(arguments)
            "open_webview" -> AllianceWebViewFragment.create(arguments)
            "advanced_webview" -> AdvancedWebViewFragment.create(arguments)
            "secure_webview" -> SecureWebViewFragment.create(arguments)
            "open_alliance_webview" -> AllianceWebViewFragment.create(arguments)

            //League Data Webviews
            "teams" -> AllianceWebViewFragment.create(arguments)
            "streaks" -> AllianceWebViewFragment.create(arguments)
            "depth_chart" -> AllianceWebViewFragment.create(arguments)
            "team_stats" -> AllianceWebViewFragment.create(arguments)
            "schedule_calendar" -> AllianceWebViewFragment.create(arguments)
            "standings" -> AllianceWebViewFragment.create(arguments)

            "roster" -> RosterListingFragment.create(arguments)
            "coach_listing" -> CoachesListingFragment.create(arguments)

            //league Game listings
            "league_schedule", //Same fragment
            "team_schedule" -> getGameListingFragment(key, arguments)

            "cheerleader_listing" -> CheerleaderRosterFragment.create(arguments)

            else -> AllianceFragment()
        }
    }

    /**
     * Fallback table for keys that ComponentProvider has no component for. Here "open_webview"
     * builds a PartnerWebViewFragment, whereas the main table builds an AllianceWebViewFragment
     * for the same key.
     */
    protected open fun getNonComponentFragmentForKey(key: String, arguments: Bundle = Bundle()): AllianceFragment {
        if (isOverrideFragmentKey(key)) {
            return createOverrideFragment(key, arguments)
        }

        return when (key) {
            "open_webview" -> PartnerWebViewFragment.create(arguments)
            "advanced_webview" -> AdvancedWebViewFragment.create(arguments)
            "open_alliance_webview" -> AllianceWebViewFragment.create(arguments)
            else -> AllianceFragment()
        }

    }

    /**
     * Given a lookup code, creates a fragment to display media.
     * The fragment takes a custom bundle item, "article_filter_type",
     * to control which kind of content the list shows.
     *
     * @param key lookup code
     * @param arguments Bundle that goes to the fragment with which to create
     * @return AllianceListFragment with the appropriate filter type
     */
    protected fun getMediaCollectionFragment(key: String, arguments: Bundle): AllianceListFragment {

        // Any key containing "cheerleader" gets the flag, so "cheerleader_video_listing" ends with
        // is_cheerleader_media true and filter VIDEO.
        if (key.contains("cheerleader")) arguments.putBoolean("is_cheerleader_media", true)

        // Keys not listed, such as "highlight_video_listing", fall to ALL rather than VIDEO.
        when(key) {
            "video_listing" -> arguments.putSerializable("article_filter_type", ArticleType.VIDEO)
            "cheerleader_video_listing" -> arguments.putSerializable("article_filter_type", ArticleType.VIDEO)
            "gallery_listing" -> arguments.putSerializable("article_filter_type", ArticleType.GALLERY)
            "cheerleader_gallery_listing" -> arguments.putSerializable("article_filter_type", ArticleType.GALLERY)
            "article_listing" -> arguments.putSerializable("article_filter_type", ArticleType.ARTICLE)
            "cheerleader_article_listing" -> arguments.putSerializable("article_filter_type", ArticleType.ARTICLE)
            "audio_listing" -> arguments.putSerializable("article_filter_type", ArticleType.AUDIO)
            "media_listing" -> arguments.putSerializable("article_filter_type", ArticleType.ALL)
            else -> arguments.putSerializable("article_filter_type", ArticleType.ALL)
        }

        return MediaListingFragment.create(arguments)
    }

    /**
     * Given a lookup code, creates a fragment to display game lists.
     * The fragment takes a custom bundle item, "schedule_type",
     * to control which schedule the list shows.
     *
     * @param key lookup code
     * @param arguments Bundle that goes to the fragment with which to create
     * @return AllianceListFragment with the appropriate schedule type
     */
    protected fun getGameListingFragment(key: String, arguments: Bundle): AllianceListFragment {
        // Of the keys routed here, "league_schedule" gives LEAGUESCORES; "team_schedule" and any
        // other key give SCHEDULE.
        if (key == "team_schedule") {
            arguments.putSerializable("schedule_type", ScheduleType.SCHEDULE)
        } else if (key == "league_schedule") {
            arguments.putSerializable("schedule_type", ScheduleType.LEAGUESCORES)
        } else {
            // Default to Schedule
            arguments.putSerializable("schedule_type", ScheduleType.SCHEDULE)
        }

        return GameListingFragment.create(arguments)
    }

    open fun getFragmentForComponentKey(key: String, arguments: Bundle = Bundle()): AllianceFragment {

        // Without a persona the key is not looked up at all, so even registered overrides are
        // skipped.
        if (AppPersonaProvider.hasCurrentPersona().not()) {
            Timber.d("FragmentProvider - No current Persona. This is a state that should not happen.")

            return AllianceFragment()
        }

        val component = ComponentProvider.component(key)

        // A component with tabs always gets a ComponentPagingFragment, ahead of any override for
        // the key. A component without tabs goes through the main table, and a null component
        // sends the key to the fallback table.
        return component?.let { fc ->

            if (fc.hasTabs()) {
                ComponentPagingFragment.create(arguments)
            } else {
                getFragmentForKey(key, arguments)
            }
        } ?: getNonComponentFragmentForKey(key, arguments)
    }

    private fun isOverrideFragmentKey(key: String): Boolean {
        return mOverrideKeys.containsKey(key)
    }

    private fun createOverrideFragment(key: String, args: Bundle): AllianceFragment {
        // The key is written into args as "data_host" before the override builds the fragment; a
        // null from the provider becomes a bare AllianceFragment.
        mOverrideKeys[key]?.let { override ->
            args.putString("data_host", key)
            return override.create(args) ?: AllianceFragment()
        }
        // Reached only if the key is absent from the map, which both callers rule out by checking
        // isOverrideFragmentKey first.
        return AllianceFragment()
    }

    /**
     * A null provider removes the key's override; a non-null one replaces any provider already
     * stored for that key.
     */
    fun registerOverrideFragmentProvider(key: String, provider: IFragmentProvider?) {
        if (provider == null)
            mOverrideKeys.remove(key)
        else
            mOverrideKeys[key] = provider
    }

    fun getWebViewFragment(extras: Bundle): AllianceFragment {

        // A bundle without "webview_type" gets a bare fragment. With it, ALLIANCE, ADVANCED and
        // SECURE pick their own classes, and any other stored value, including null, gives a
        // PartnerWebViewFragment.
        return when {
            extras.containsKey("webview_type") ->
                when(extras.getSerializable("webview_type")) {
                    WebviewType.ALLIANCE        -> AllianceWebViewFragment.create(extras)
                    WebviewType.ADVANCED        -> AdvancedWebViewFragment.create(extras)
                    WebviewType.SECURE          -> SecureWebViewFragment.create(extras)
                    else                        -> PartnerWebViewFragment.create(extras)
                }
            else -> AllianceFragment()
        }
    }

    companion object {
        private lateinit var instance: FragmentProvider

        @JvmStatic
        fun init(context: Context) {

            // Later calls keep the first instance, so the first context passed wins; the stored
            // instance is always the base FragmentProvider class.
            if (Companion::instance.isInitialized) {
                return
            }

            instance = FragmentProvider(context.applicationContext)
        }

        @JvmStatic
        fun get(c: Context): FragmentProvider {
            if (Companion::instance.isInitialized.not()) {
                init(c.applicationContext)
            }
            return instance
        }

        @JvmStatic
        fun getFragmentForComponentKey(context: Context, key: String, bundle: Bundle = Bundle()): AllianceFragment {
            // The key is stored in the bundle before dispatch, so whichever fragment is built,
            // including the tabbed paging one, receives it under "component_lookup_key".
            bundle.putString("component_lookup_key", key)
            return get(context).getFragmentForComponentKey(key, bundle)
        }

        @JvmStatic
        fun getWebViewFragment(context: Context, extras: Bundle): AllianceFragment {
            return get(context).getWebViewFragment(extras)

        }
    }
}
