/*
 * Keeps a process-wide registry of provider objects and deep-link handlers behind static methods,
 * backed by one lazily created instance. Providers live in one key-sorted map. The SSO provider,
 * SSO listener and SDK providers are stored there under fixed or prefixed keys, and each typed
 * getter either casts the entry for one key or filters all entries by interface. Deep-link
 * handlers sit in a separate map keyed by host, so they never appear in the filtered lists. init
 * may be called first, but get creates the instance on first use if it was not.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IPayloadLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOListener
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.ITicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.IUserAttributeManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.MessageInboxProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider

import java.util.SortedMap
import java.util.TreeMap

import timber.log.Timber

class ProviderManager private constructor(context: Context) {

    companion object {
        const val SDK_PREFIX = "adept_sdk_provider"
        private lateinit var instance: ProviderManager

        @JvmStatic
        fun init(context: Context) {
            // Each call builds a new instance, so calling it again discards every provider and
            // deep-link handler already registered.
            instance = ProviderManager(context.applicationContext)
        }

        private fun get(): ProviderManager {
            // When init was never called, the instance is built from CoreModule.appContext.
            if(!this::instance.isInitialized) { init(CoreModule.appContext) }
            return instance
        }

        /**
         * Storing under an existing key replaces the earlier provider.
         */
        @JvmStatic
        fun addProviderWithKey(key: String, sdk: ProviderBase) {
            get().providers[key] = sdk
        }

        @JvmStatic
        fun getProvider(key: String): ProviderBase? {
            return get().providers[key]
        }

        @JvmStatic
        fun removeProvider(key: String) {
            get().providers.remove(key)
        }

        @JvmStatic
        fun registerDeepLinkable(key: String, deeplinkable: DeepLinkable) {
            Timber.v("registerDeepLinkable $key")
            get().mDeepLinkableProviders[key] = deeplinkable
        }

        @JvmStatic
        fun hasDeepLinkable(key: String): Boolean {
            return get().mDeepLinkableProviders.containsKey(key)
        }

        /**
         * This is the same lookup as hasDeepLinkable: a handler matches only if it was registered
         * under exactly this host string.
         */
        @JvmStatic
        fun canProviderHandleDeepLink(host: String, ): Boolean {
            return get().mDeepLinkableProviders.containsKey(host)
        }

        /**
         * Does nothing when no handler is registered for host.
         */
        @JvmStatic
        fun handleDeepLink(context: Context, host: String, uri: Uri, bundle: Bundle) {
            get().mDeepLinkableProviders[host]?.handleDeepLink(context, uri, bundle)
        }

        @JvmStatic
        fun addSSOProvider(provider: SSOAuthProvider) {
            // The provider is registered before updateUserLoggedInState runs, so getSSOProvider
            // already returns it during that call.
            addProviderWithKey("adept_sso_provider", provider)
            provider.updateUserLoggedInState()
        }

        @JvmStatic
        fun getSSOProvider(): SSOAuthProvider? {
            // This is a hard cast: if another kind of provider was stored under this key with
            // addProviderWithKey, it throws ClassCastException rather than returning null.
            return getProvider("adept_sso_provider") as SSOAuthProvider?
        }

        @JvmStatic
        fun addSSOListener(listener: SSOListener) {
            addProviderWithKey("adept_sso_listener", listener)
        }

        @JvmStatic
        fun getSSOListener(): SSOListener? {
            return getProvider("adept_sso_listener") as SSOListener?
        }

        @JvmStatic
        fun addSdkProvider(key: String, sdk: LaunchableSdkProvider) {
            // For key "chat" the entry is stored as "adept_sdk_provider_chat", the same key
            // getInboxProvider reads.
            addProviderWithKey("adept_sdk_provider_$key", sdk)
        }

        @JvmStatic
        fun hasSdkProvider(key: String): Boolean {
            // True for any provider under that key, even one that getSdkProvider would reject as
            // not being a LaunchableSdkProvider.
            return getProvider("adept_sdk_provider_$key") != null
        }

        @JvmStatic
        fun getSdkProvider(key: String): LaunchableSdkProvider? {
            return getProvider("adept_sdk_provider_$key") as? LaunchableSdkProvider
        }

        @JvmStatic
        fun getVersionableProviders(): List<VersionableProvider> {
            // These lists follow the TreeMap's key order, and they include the SSO entries
            // whenever those implement the interface.
            return get().providers.values.filterIsInstance<VersionableProvider>()
        }

        @JvmStatic
        fun getNotificationProviders(): List<PushProvider> {
            return get().providers.values.filterIsInstance<PushProvider>()
        }

        @JvmStatic
        fun getMainNotificationProvider(): PushProvider? {
            // Takes the first main provider in key order: with two, "adept_sdk_provider_a" wins
            // over "adept_sdk_provider_b".
            return getNotificationProviders().firstOrNull { it.isMainProvider }
        }

        @JvmStatic
        fun getInboxProviders(): List<MessageInboxProvider> {
            // Unlike getInboxProvider, this drops providers whose supportsInboxCount is false.
            return get().providers.values.filterIsInstance<MessageInboxProvider>().filter { it.supportsInboxCount }

        }

        @JvmStatic
        fun getInboxProvider(key: String): MessageInboxProvider? {
            return get().providers["adept_sdk_provider_$key"] as? MessageInboxProvider
        }

        @JvmStatic
        fun getTicketingCredentialManagers(): List<ITicketingCredentialManager> {
            return get().providers.values.filterIsInstance<ITicketingCredentialManager>()
        }

        @JvmStatic
        fun getUserAttributeManagers(): List<IUserAttributeManager> {
            return get().providers.values.filterIsInstance<IUserAttributeManager>()
        }

        @JvmStatic
        fun getPayloadLaunchers(): List<IPayloadLauncher> {
            return get().providers.values.filterIsInstance<IPayloadLauncher>()
        }

    }

    private val appContext = context.applicationContext
    /**
     * Sorted by key so that every filtered list and the main-provider choice have a stable order.
     */
    private val providers: SortedMap<String, ProviderBase> = TreeMap()

    private val mDeepLinkableProviders = HashMap<String, DeepLinkable>()
}
