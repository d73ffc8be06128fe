/*
 * Connects the app to one privacy provider. It caches consent statuses for five fixed category
 * ids, passes category changes to registered observers and each GUID change to one observer per
 * GUID, and forwards UI and string requests to the provider. init must run first: it stores the
 * context, creates empty observer lists and loads the table from SDK key to GUID out of an asset.
 * initializeForPrivacyProvider then attaches the provider, fills the status cache and makes the
 * internal observer the provider's listener. GUID observers registered before any provider exists
 * are registered with it when it is attached.
 */
package com.vallavel.alliance.sys.privacy.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.privacy.data.PrivacyHeader
import com.vallavel.alliance.sys.privacy.data.PrivacyListing
import com.vallavel.alliance.sys.privacy.data.PrivacyMapping
import com.vallavel.alliance.sys.privacy.interfaces.IPrivacyProvider
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AlliancePrivacyUtil {
    /**
     * Holds the last known status per category id; it is seeded when a provider is attached and
     * overwritten by each category change callback, so it can gain ids beyond the five seeded
     * ones.
     */
    private val privacyCategoryStatusMap = mutableMapOf<String, Int>()
    /**
     * A category can have several observers; adding the same observer twice makes it receive each
     * callback twice.
     */
    private val privacyCategoryObserverMap = mutableMapOf<String, MutableList<PrivacySettingObserver>>()
    /**
     * Holds one observer per GUID, because a later registration for a GUID already present is
     * ignored.
     */
    private val privacyGUIDObserverMap = mutableMapOf<String, PrivacySettingObserver>()

    /**
     * Stays empty until init runs, and stays empty if the asset fails to load.
     */
    private var privacySDKGUIDLookup: Map<String, String> = emptyMap()
    private var privacyCategoryGUIDLookup: Map<String, String> = emptyMap()

    private var mPrivacyProvider: IPrivacyProvider? = null
    /**
     * Must be set through init before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAppContext: Context

    fun init(context: Context) {
        mAppContext = context

        // Calling init again replaces these lists, which drops any category observers already
        // registered for these ids.
        privacyCategoryObserverMap["C0001"] = mutableListOf<PrivacySettingObserver>()
        privacyCategoryObserverMap["C0002"] = mutableListOf<PrivacySettingObserver>()
        privacyCategoryObserverMap["C0003"] = mutableListOf<PrivacySettingObserver>()
        privacyCategoryObserverMap["C0004"] = mutableListOf<PrivacySettingObserver>()
        privacyCategoryObserverMap["C0005"] = mutableListOf<PrivacySettingObserver>()

        privacySDKGUIDLookup = loadSDKGUIDLookup(context)
    }

    /**
     * Initializes a Map containing GUID data for categories and SDKs. This data is stored in onetrust_guid_mapping.json
     * in the assets folder, this data can be searched (ctrl+f / cmd+f) for more info on them.
     */
    private fun loadSDKGUIDLookup(context: Context): Map<String, String> {
        try {
            val inputStream = context.assets.open("onetrust_guid_mapping.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val jsonString =  String(buffer, Charsets.UTF_8)
            // The TypeToken keeps the generic type so that Gson builds a map from string to
            // string; a malformed file throws and is caught below.
            val type = object : TypeToken<Map<String, String>>() {}.type
            return Gson().fromJson(jsonString, type)

        } catch (ex:Exception) {
            LogStash.w( "There was an error loading JSON GUID Lookup",
                "AlliancePrivacyUtil.kt",
                "loadSDKGUIDLookup",
                "OneTrust",
                "Loading SDK GUID Lookup Mapping File Failure",
                "OneTrust",
                throwable = ex)

            ex.printStackTrace()
        }
        // Reached only after a failure; with an empty table, every GUID registration logs a
        // warning and stores nothing.
        return emptyMap()
    }

    fun initializeForPrivacyProvider(privacyProvider: IPrivacyProvider) {
        // Replaces any provider attached earlier; the !! calls below cannot fail because the
        // property was just assigned.
        mPrivacyProvider = privacyProvider
        // We're pre-caching the category statuses on init
        privacyCategoryStatusMap["C0001"] = mPrivacyProvider!!.getConsentStatus("C0001")
        privacyCategoryStatusMap["C0002"] = mPrivacyProvider!!.getConsentStatus("C0002")
        privacyCategoryStatusMap["C0003"] = mPrivacyProvider!!.getConsentStatus("C0003")
        privacyCategoryStatusMap["C0004"] = mPrivacyProvider!!.getConsentStatus("C0004")
        privacyCategoryStatusMap["C0005"] = mPrivacyProvider!!.getConsentStatus("C0005")
        // Change callbacks from the provider now pass through mPrivacySettingObserver, which
        // updates the cache before it notifies observers.
        privacyProvider.privacyListener = mPrivacySettingObserver
        // Registers GUIDs stored while no provider was attached, since at that time
        // registerObserverForPrivacyGUIDUpdates could only record them.
        privacyGUIDObserverMap.keys.forEach { privacyProvider.registerReceiverWithGUID(it) }
    }

    fun getConsentStatusMap(): Map<String, Int> {
        // Returns the live cache, so its contents change as callbacks arrive.
        return privacyCategoryStatusMap
    }

    fun registerObserverForPrivacyCategoryUpdates(category: String, observer: PrivacySettingObserver) {
        // Creates the list on first use for ids other than the five that init pre-creates.
        if (!privacyCategoryObserverMap.containsKey(category)) {
            privacyCategoryObserverMap[category] = mutableListOf<PrivacySettingObserver>()
        }
        privacyCategoryObserverMap[category]?.add(observer)
    }

    fun registerObserverForAllPrivacyCategoryUpdates(observer: PrivacySettingObserver) {
        registerObserverForPrivacyCategoryUpdates("C0001", observer)
        registerObserverForPrivacyCategoryUpdates("C0002", observer)
        registerObserverForPrivacyCategoryUpdates("C0003", observer)
        registerObserverForPrivacyCategoryUpdates("C0004", observer)
        registerObserverForPrivacyCategoryUpdates("C0005", observer)
    }

    /**
     * Allows for delegates to be registered for specific SDK Key's. The SDK Key is used to
     * lookup a OneTrust GUID to be correctly observed.
     *
     * @param sdkLookupKey - A key linking a provided Observer with a specific OneTrust GUID that allows for specific filtering of
     * Custom Consent Groups.
     * @param observer Delegate that will receive callbacks from the associated privacy manager.
     */
    fun registerObserverForPrivacyGUIDUpdates(sdkLookupKey: String, observer: PrivacySettingObserver) {
        // A key found in the asset table is resolved to its GUID; a key that is missing only logs
        // a warning.
        val guid: String? =  privacySDKGUIDLookup.get(sdkLookupKey)
        if ( guid != null ) {
            if (!privacyGUIDObserverMap.containsKey(guid)) {
                privacyGUIDObserverMap[guid] = observer
                mPrivacyProvider?.registerReceiverWithGUID(guid)
                // Sends the current status at once through onPrivacySettingChanged; with no
                // provider attached yet it reports -1.
                observer.onPrivacySettingChanged(mPrivacyProvider?.getSDKConsentStatus(guid) ?: -1)
            }
        } else {
            LogStash.w("$sdkLookupKey NOT found in OneTrust JSON",
                "AlliancePrivacyUtil.kt",
                "registerObserverForPrivacyGUIDUpdates",
                "OneTrust",
                "OneTrust GUID Lookup FAILED",
                "OneTrust",
                extraData = mapOf("sdk_key" to sdkLookupKey))

        }
    }

    private val mPrivacySettingObserver = object : PrivacySettingObserver {
        override fun onPrivacyCategorySettingChanged(category: String, status: Int) {
            privacyCategoryStatusMap[category] = status
            privacyCategoryObserverMap[category]?.forEach {
                it.onPrivacyCategorySettingChanged(category, status)
            }
        }

        override fun onPrivacyGUIDSettingChanged(guid: String, status: Int) {
            // Uses onPrivacySettingChanged rather than onPrivacyGUIDSettingChanged, so a GUID
            // observer gets its first status and later updates through the same method.
            privacyGUIDObserverMap[guid]?.onPrivacySettingChanged(status)
        }
    }

    fun getPrivacyString(): String {
        // Returns an empty string, never null, when no provider is attached or the provider has no
        // string.
        return mPrivacyProvider?.getPrivacyString() ?: ""
    }

    fun getUSPrivacyString(): String? {
        return mPrivacyProvider?.getUSPrivacyString()
    }

    fun showPrivacyNoticeIfRequired(activity: FragmentActivity, force: Boolean = false) {
        mPrivacyProvider?.showPrivacyModalIfRequired(activity, force)
    }

    fun shouldShowPrivacyModal(): Boolean {
        // Comparing with true makes a missing provider or a null result count as false.
        return mPrivacyProvider?.shouldShowPrivacyModal() == true
    }

    fun showPrivacyPreferences(activity: FragmentActivity) {
        mPrivacyProvider?.showPrivacyPreferenceScreen(activity)
    }

    /**
     * Generates a list of [PrivacyListing] items from the providers data.
     */
    fun getDebugStatusList(filter: Boolean = false, showMapping: Boolean = false): List<PrivacyListing> {
        val list = mutableListOf<PrivacyListing>()
        val cats = mPrivacyProvider?.getSupportedGroups() ?: emptyList()

        if (showMapping) {
            list.addAll(getDebugSdkMapping())
        }

        // This header is always added after the optional mapping section, even when there are no
        // categories.
        list.add(PrivacyHeader(header = "SDK Status Mapping"))

        cats.forEach {
            list.add(it)

            val sdks = mPrivacyProvider?.getSupportedSdksForGroup(it.cid)
            sdks?.sortedBy { it.name }?.forEach {sdk ->
                val observer = privacyGUIDObserverMap[sdk.guid]
                // Changes the SDK objects that the provider returned, marking them as registered
                // and copying the observer's debug text.
                if (observer != null) {
                    sdk.registered = "YES"
                    sdk.internalStatus = observer.getCurrentSDKPrivacyStatus()
                }

                // With filter set, only SDKs that have a registered observer are listed; without
                // it, every SDK of the category is listed.
                if (!filter || (filter && privacyGUIDObserverMap.containsKey(sdk.guid)))  {
                    list.add(sdk)
                }
            }
        }
        return list
    }

    /**
     * Generates a list of [PrivacyListing] items from the JSON that is used to map SDK Keys to GUIDs, along with a filtered
     * list of items that are not supported by the current account.
     */
    fun getDebugSdkMapping(): List<PrivacyListing> {
        val list = mutableListOf<PrivacyListing>()
        val supportedGuids = mPrivacyProvider?.getSupportedSDKs() ?: emptySet()
        val ot = mutableListOf<PrivacyListing>()
        val stale = mutableListOf<PrivacyListing>()

        // Splits the JSON entries by whether their GUID is in the provider's supported set; with
        // no provider that set is empty, so every entry goes to the missing section.
        privacySDKGUIDLookup.forEach { k, v ->
            if (supportedGuids.contains(v)) {
                ot.add(PrivacyMapping(k, v))
            } else {
                stale.add(PrivacyMapping(k, v))
            }
        }

        // A header is added only for a section that has entries, so an empty table gives an empty
        // list.
        if (ot.isNotEmpty()) {
            list.add(PrivacyHeader(header ="JSON Mapping - Found In OneTrust"))
            list.addAll(ot)
        }

        if (stale.isNotEmpty()) {
            list.add(PrivacyHeader(header ="JSON Mapping - Missing From OneTrust"))
            list.addAll(stale)
        }

        return list
    }
}
