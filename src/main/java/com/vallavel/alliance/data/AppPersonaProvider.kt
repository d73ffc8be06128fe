/*
 * Holds the app's release configuration and the user's current and favorite personas in memory,
 * loading them through GraphQL queries on the config client. getAppStoreRelease fetches the
 * release together with its personas and global components, and starts SDK and plugin
 * initialization when async init is not yet current. getCurrentPersona and getFavoritePersona
 * build on that release: they pick a persona key from preferences, then load the full persona with
 * loadPersonaData. The three var properties are shared state that the has* checks read and the
 * update methods replace. Every load blocks the caller with runBlocking and invokes its callback
 * before returning.
 */
package com.vallavel.alliance.data

import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.util.ConversionUtil.box
import com.vallavel.alliance.data.util.ConversionUtil.boxList
import com.vallavel.alliance.sys.bootstrap.AllianceApp
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.PersonaSwitchAnalyticsAction
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.util.InterstitialHelper
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.isFromCache
import com.apollographql.apollo3.exception.ApolloException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import timber.log.Timber

object AppPersonaProvider {
    /**
     * Default for preference reads, so an id that was never stored compares unequal to a real
     * lookup key.
     */
    private const val PERSONA_NOT_DEFINED = "PERSONA_NOT_DEFINED"
    /**
     * Resolved from resources on first use; start() or the first query triggers it, and every
     * query and crash key uses this id.
     */
    private val appReleaseId: String by lazy {
        ResourceProvider.getStringNotNull("ALLIANCE_RELEASE_ID")
    }
    /**
     * The JvmName overrides give the property accessors different JVM names, so they do not clash
     * with the explicit getAppStoreRelease() and getCurrentPersona() functions below.
     */
    @get:JvmName("getAppStoreReleaseValue") @set:JvmName("setAppStoreReleaseValue")
    var appStoreRelease: AppStoreRelease = AppStoreRelease.empty
    @get:JvmName("getCurrentPersonaValue") @set:JvmName("setCurrentPersonaValue")
    var currentPersona: Persona = Persona.empty
    /**
     * Empty means not loaded yet; hasFavoritePersona and getFavoritePersona test this with
     * isEmpty().
     */
    var favoritePersona: Persona = Persona.empty


    fun start() {
        CrashlyticsUtil.setKey("release_id", appReleaseId)
    }

    fun getAppStoreRelease(): AppStoreRelease = appStoreRelease

    fun getCurrentPersona(): Persona = currentPersona

    /**
     * Blocks the calling thread until the query finishes. The callback always receives the
     * in-memory release, which stays unchanged if the query throws or returns no release.
     */
    fun getAppStoreRelease(
        reloadReleaseIntoMemory: Boolean = false,
        useNetworkFirstCaching: Boolean = false,
        callback: (AppStoreRelease) -> Unit
    ) = runBlocking {
        // With a release already loaded and reloadReleaseIntoMemory false, no query runs and the
        // callback fires at once.
        if (!appStoreRelease.isEmpty() && !reloadReleaseIntoMemory) {
            return@runBlocking callback(appStoreRelease)
        }

        // cachePolicy maps useNetworkFirstCaching=true to NetworkFirst, otherwise CacheFirst.
        val response = try {
            DataProvider.configGraphClient.query(ReleaseQuery(appReleaseId, LanguageProvider.getCurrentLanguage()))
                .fetchPolicy(cachePolicy(useNetworkFirstCaching)).execute()
        } catch (e: ApolloException) {
            Timber.e(e)
            // On a transport or parse failure the previous release is passed on, or the empty
            // release if none was loaded yet.
            return@runBlocking callback(appStoreRelease)
        }

        Timber.d(
            "getAppStoreRelease onResponse(id=${appReleaseId},reloadReleaseIntoMemory=${reloadReleaseIntoMemory},useNetworkFirstCaching=${useNetworkFirstCaching}) From Cache? ${response.isFromCache}"
        )

        // GraphQL errors are only logged to Crashlytics; any partial data in the same response is
        // still applied below.
        if (response.hasErrors()) {
            response.errors?.forEach { error ->
                FirebaseCrashlytics.getInstance().log("getAppStoreRelease(id=${appReleaseId},reloadReleaseIntoMemory=${reloadReleaseIntoMemory},useNetworkFirstCaching=${useNetworkFirstCaching}) From Cache? ${response.isFromCache}) --- Error: ${error.message}")
            }
        }

        (response.data?.getRelease.box() as? AppStoreRelease)?.let {
            appStoreRelease = it
        }

        // Personas and global components are attached only to a non-empty release; when the
        // release itself did not change, these lists are still replaced from any data in this response.
        if (!appStoreRelease.isEmpty() && response.data != null) {
            // Keyed by lookupKey; if two personas share a key, associateBy keeps the later one.
            appStoreRelease.personas =
                response.data?.getAllPersonas.boxList().filterIsInstance<Persona>()
                    .associateBy { it.lookupKey }.toMutableMap()
            appStoreRelease.components =
                response.data?.getGlobalComponents.boxList().filterIsInstance<Component>()
                    .toMutableList()
        }

        // The flag is set before initialization runs, so later release fetches skip this block.
        // runAdminConfigurationUpdateTasks clears it so its forced reload initializes again.
        if (!AllianceApp.isAsyncInitCurrent()) {
            AllianceApp.setAsnycInitCurrent(true)
            AllianceApp.initSecondarySplashProvidersIfNeeded(CoreModule.appContext)
            AllianceApp.initializeSdks(
                CoreModule.appContext,
                AllianceApp.getAsyncInitializers()
            )
            AllianceApp.initializeDataDependentPlugins(CoreModule.appContext)

            NotificationUtil.cleanupNotificationChannelsIfNeeded(context = CoreModule.appContext)
            NotificationUtil.checkIfShouldResyncNotificationChannels()
        }

        return@runBlocking callback(appStoreRelease)

    }

    /**
     * Returns the cached persona unless a reload is forced. Note that the release is never
     * reloaded here: loadAppStoreRelease only chooses the release's fetch policy.
     */
    fun getCurrentPersona(
        reloadPersonaIntoMemory: Boolean = false,
        useNetworkFirstCaching: Boolean = false,
        loadAppStoreRelease: Boolean = false,
        callback: (Persona) -> Unit
    ) {
        if (!reloadPersonaIntoMemory && !currentPersona.isEmpty()) {
            return callback(currentPersona)
        }

        // Example: the release has personas a and b, and selected_persona_id is unset.
        // getPersonaFromMap defaults to a, so a is loaded.
        getAppStoreRelease(reloadReleaseIntoMemory = false, useNetworkFirstCaching = loadAppStoreRelease) { release ->
            getPersonaFromMap(release.personas, "selected_persona_id")?.let { persona ->
                loadPersonaData(persona.lookupKey, useNetworkFirstCaching = useNetworkFirstCaching) {
                    // An empty load result leaves currentPersona and the stored preference
                    // untouched, and the callback gets the old persona.
                    if (!it.isEmpty()) {
                        // Assigned before updatePersonaDependentProviders, because that method
                        // reads currentPersona to load colors.
                        currentPersona = it
                        currentPersona.appStoreRelease = release
                        CrashlyticsUtil.setKey("current_persona", currentPersona.lookupKey)
                        PreferenceUtil.put("selected_persona_id", it.lookupKey, true)
                        updatePersonaDependentProviders()
                    }
                    callback(currentPersona)
                }
            } ?: run {
                // Reached only when the release has no personas at all.
                callback(currentPersona)
                Timber.e("PersonaChange - Something is terribly wrong and persona is null")
            }
        }
    }

    /**
     * A null key, an ApolloException or a response without a persona all yield Persona.empty.
     * Otherwise the persona is enriched with its menu and components before the callback runs.
     */
    private fun loadPersonaData(
        key: String?,
        useNetworkFirstCaching: Boolean = false,
        callback: (Persona) -> Unit
    ) = runBlocking {
        if (key == null) {
            return@runBlocking callback(Persona.empty)
        }

        val response = try {
            DataProvider.configGraphClient.query(PersonaQuery(appReleaseId, key, LanguageProvider.getCurrentLanguage()))
                .fetchPolicy(cachePolicy(useNetworkFirstCaching)).execute()
        } catch (e: ApolloException) {
            Timber.e(e)
            return@runBlocking callback(Persona.empty)
        }

        Timber.d("Loading Persona $key Data. Cached? ${response.isFromCache}")

        if (response.hasErrors()) {
            response.errors?.forEach { error ->
                FirebaseCrashlytics.getInstance().log("loadPersonaData(key=${key},useNetworkFirstCaching=${useNetworkFirstCaching}) From Cache? ${response.isFromCache}) --- Error: ${error.message}")
            }
        }

        (response.data?.getSinglePersona.box() as? Persona)?.let {
            it.apply {
                (response.data?.getSinglePersonaMenu.box() as? Menu)?.let { personaMenu -> menu = personaMenu }
                components =
                    response.data?.getSinglePersonaComponents.boxList().filterIsInstance<Component>()
                        .toMutableList()
                // Computed after the menu assignment, so the keys come from the menu that was just
                // loaded.
                menuComponentLookupKeys = MenuUtil.flattenMenuHosts(menu)
            }

            callback(it)

        } ?: callback(Persona.empty)
    }

    /**
     * Chooses from release.teamPersonas rather than release.personas. Unlike getCurrentPersona,
     * loadAppStoreRelease here forces both the release reload and network-first caching.
     */
    fun getFavoritePersona(
        forceFavoriteIntoMemory: Boolean = false,
        useNetworkFirstCaching: Boolean = false,
        loadAppStoreRelease: Boolean = false,
        callback: (Persona) -> Unit
    ) {
        if (!forceFavoriteIntoMemory && !favoritePersona.isEmpty()) {
            return callback(favoritePersona)
        }

        getAppStoreRelease(reloadReleaseIntoMemory = loadAppStoreRelease, useNetworkFirstCaching = loadAppStoreRelease) { release ->
            getPersonaFromMap(
                personas = release.teamPersonas.associateBy { it.lookupKey },
                key = "favorite_persona_id"
            )?.let { persona ->
                loadPersonaData(persona.lookupKey, useNetworkFirstCaching = useNetworkFirstCaching) {
                    // Empty results keep the previous favorite; the callback receives
                    // favoritePersona either way.
                    if (!it.isEmpty()) {
                        favoritePersona = it
                        PreferenceUtil.put("favorite_persona_id", it.lookupKey, true)
                    }
                    callback(this.favoritePersona)
                }
            } ?: run {
                callback(favoritePersona)
                Timber.e("FavoritePersona - Something is terribly wrong and persona is null")
            }
        }
    }

    /**
     * Looks up the stored id, defaulting to the first persona's key. If the stored id is missing
     * from the map, it also falls back to the first persona, so null is returned only for an empty
     * map. Example: map {a, b} with stored "c" gives a.
     */
    private fun getPersonaFromMap(
        personas: Map<String, Persona>,
        key: String,
        defaultValue: String = personas.values.firstOrNull()?.lookupKey ?: ""
    ): Persona? {
        return personas[PreferenceUtil.getString(key, defaultValue)]
            ?: personas.values.firstOrNull()
    }

    fun hasCurrentPersona(): Boolean {
        return !currentPersona.isEmpty()
    }

    fun hasFavoritePersona(): Boolean {
        return !favoritePersona.isEmpty()
    }

    fun hasAppStoreRelease(): Boolean {
        return !appStoreRelease.isEmpty()
    }

    /**
     * The preference is written first so the forced reload picks this key. If the key is not in
     * the release, the first persona is loaded instead, and its key then overwrites the
     * preference.
     */
    fun updateCurrentPersona(lookupKey: String, callback: (Persona) -> Unit) {
        PreferenceUtil.put("selected_persona_id", lookupKey, true)
        // Analytics dispatch is moved to the main thread, while the persona reload below runs on
        // the calling thread.
        CoreModule.mainStore.dispatchMainThread(PersonaSwitchAnalyticsAction(lookupKey))
        InterstitialHelper.hasGeneratedInterstitialAd = false
        getCurrentPersona(reloadPersonaIntoMemory = true, callback = callback)
    }

    fun updateCurrentPersonaIfNeeded(lookupKey: String, callback: (Persona) -> Unit) {
        // Compared case-insensitively; an unset preference equals the sentinel and therefore
        // always triggers an update.
        if (!PreferenceUtil.getString(
                "selected_persona_id",
                PERSONA_NOT_DEFINED
            ).equals(other = lookupKey, ignoreCase = true)
        ) {
            updateCurrentPersona(lookupKey, callback = callback)
        } else {
            // Skips the reload even when currentPersona is still empty; shouldUpdateCurrentPersona
            // also treats an empty persona as needing an update.
            callback(currentPersona)
        }
    }

    fun shouldUpdateCurrentPersona(lookupKey: String): Boolean {
        return currentPersona.isEmpty() || !PreferenceUtil.getString("selected_persona_id", PERSONA_NOT_DEFINED).equals(other = lookupKey, ignoreCase = true)
    }

    /**
     * Reloads when no favorite is in memory or the stored favorite id differs, ignoring case.
     */
    fun updateFavoritePersonaIfNeeded(lookupKey: String, callback: (Persona) -> Unit) {
        if (favoritePersona.isEmpty() || !PreferenceUtil.getString(
                "favorite_persona_id",
                PERSONA_NOT_DEFINED
            ).equals(other = lookupKey, ignoreCase = true)
        ) {
            PreferenceUtil.put("favorite_persona_id", lookupKey, true)
            getFavoritePersona(forceFavoriteIntoMemory = true, callback = callback)
        } else {
            callback(favoritePersona)
        }
    }

    /**
     * Must run only after currentPersona has been replaced.
     */
    private fun updatePersonaDependentProviders() {
        ColorProvider.loadColors(persona = currentPersona)
    }

    /**
     * Clearing the async-init flag makes the forced network-first release fetch rerun SDK and
     * plugin initialization. The persona refreshes then run in order inside the release callback,
     * each blocking, before the caller's callback gets the release.
     */
    fun runAdminConfigurationUpdateTasks(callback: (AppStoreRelease) -> Unit) {
        Timber.d("LastUpdated configuration change detected ${DataProvider.persistedLastUpdatedEpoch}. Running update tasks")

        AllianceApp.setAsnycInitCurrent(false)
        getAppStoreRelease(reloadReleaseIntoMemory = true, useNetworkFirstCaching = true) { release ->
            runCurrentPersonaUpdateTasks()
            updateReleasePersonas(release)

            // The favorite is refreshed only when the release contains the favorite persona
            // selector component.
            if (release.component("favorite_persona_selector") != null) {
                updateTaskFavoritePersona()
            }

            callback(release)
        }
    }

    /**
     * Issues one blocking network-first query per left-rail persona. Only a result whose key
     * matches the current persona replaces it; other results are not stored here.
     */
    private fun updateReleasePersonas(release: AppStoreRelease) {
        release.leftRailPersonas.forEach { releasePersona ->
            Timber.v("updateReleasePersonas - Sending update request for persona ${releasePersona.lookupKey}.")
            loadPersonaData(releasePersona.lookupKey, useNetworkFirstCaching = true) { persona ->
                Timber.v("updateReleasePersonas - Persona ${releasePersona.lookupKey} updated.")
                if (persona.lookupKey == currentPersona.lookupKey) {
                    currentPersona = persona
                }
            }
        }
    }

    private fun runCurrentPersonaUpdateTasks() {
        // Skipped when there is no current key or when the current persona is shown in the menu.
        if (!currentPersona.lookupKey.isNullOrEmpty() && !currentPersona.isShownInMenu) {
            Timber.v("runCurrentPersonaUpdateTasks - Sending update request for persona ${currentPersona.lookupKey}.")
            loadPersonaData(currentPersona.lookupKey, useNetworkFirstCaching = true) { persona ->
                Timber.v("runCurrentPersonaUpdateTasks - Persona ${currentPersona.lookupKey} updated.")
                if (persona.lookupKey == currentPersona.lookupKey) {
                    currentPersona = persona
                }
            }
        }
   }

    private fun updateTaskFavoritePersona() {
        val favoritePersonaId = PreferenceUtil.getString("favorite_persona_id", PERSONA_NOT_DEFINED)
        // Runs only when a favorite id has been stored.
        if (favoritePersonaId != PERSONA_NOT_DEFINED) {
            loadPersonaData(favoritePersonaId, useNetworkFirstCaching = true) { persona ->
                if (!persona.isEmpty()) {
                    favoritePersona = persona
                    // Keeps the current persona in step when the favorite and the current persona
                    // are the same.
                    if (favoritePersona.lookupKey == currentPersona.lookupKey) {
                        currentPersona = persona
                    }
                }
            }
        }
    }

    private fun cachePolicy(skipCache: Boolean): FetchPolicy {
        return if (skipCache) {
            FetchPolicy.NetworkFirst
        } else {
            FetchPolicy.CacheFirst
        }
    }

    /**
     * JvmStatic lets Java callers call this directly on the object; it counts all persona entries,
     * whether visible or not.
     */
    @JvmStatic
    fun hasMultiplePersonas(): Boolean {
        return appStoreRelease.personas.size > 1
    }

    @JvmStatic
    fun hasMultipleVisiblePersonas(): Boolean {
        return appStoreRelease.visiblePersonas.size > 1
    }

    /**
     * Clears only in-memory state. Stored preference ids and the async-init flag are kept, so the
     * next getter call refetches and reselects the same personas.
     */
    fun reset() {
        appStoreRelease = AppStoreRelease.empty
        currentPersona = Persona.empty
        favoritePersona = Persona.empty
    }
}
