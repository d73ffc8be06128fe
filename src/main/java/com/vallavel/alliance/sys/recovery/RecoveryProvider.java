package com.vallavel.alliance.sys.recovery;

import android.content.Context;

import com.vallavel.alliance.sys.bootstrap.CoreModule;
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider;
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase;

import java.util.HashMap;

/**
 * Registry of recovery items keyed by string. Providers and deeplinks share one map, so adding
 * either under an existing key replaces whatever was stored there.
 */
public class RecoveryProvider {
    private static RecoveryProvider  instance;
    private Context                  appContext;
    private HashMap<String, RecoveryItem> providers;

    /**
     * Private constructor
     * @param context the Android {@link Context}
     */
    private RecoveryProvider(Context context) {
        this.appContext = context.getApplicationContext();
        this.providers  = new HashMap<>();
    }

    /**
     * Method to initialize the Recovery Provider singleton
     * @param context the Android {@link Context}
     */
    public static void init(Context context) {
        if (instance == null) {
            // The passed context is reduced to its application context so the singleton never
            // holds an Activity.
            instance = new RecoveryProvider(context.getApplicationContext());
        }
    }

    /**
     * Check to see if the Recovery Provider exists with the specified key
     * @param key the key by which to fetch the provider
     * @return true if the provider exists, otherwise false
     */
    public static boolean hasProvider(String key) {
        return getInstance().getProviderWithKey(key) != null;
    }

    /**
     * Get the recovery provider associated with the specified key
     * @param key the key by which to fetch the provider
     * @return the {@link ProviderBase} with the key
     */
    public static ProviderBase getProvider(String key) {
        return getInstance().getProviderWithKey(key);
    }

    /**
     * Add a new provider to the recovery providers
     * @param key       the key by which to associate the provider
     * @param name      the provider's name
     * @param category  the provider's category
     * @param provider  the provider
     */
    public static void addProvider(String key, String name, String category,ProviderBase provider) {
        getInstance().addProviderWithKey(key, name, category, provider);
    }

    /**
     * Stores a deeplink item, not a provider; getProvider and hasProvider on that key still read
     * the item's provider through getProviderWithKey.
     */
    public static void addDeeplink(String key, String name, String category, String deeplink) {
        getInstance().addRecoveryDeeplinkWithKey(key, name, category, deeplink);
    }

    /**
     * Removes the provider with the specified key if it exists
     * @param key the key by which to fetch the provider to be removed
     */
    public static void removeProvider(String key) {
        getInstance().removeProviderWithKey(key);
    }

    /**
     * Returns the entire list of providers
     * @return the entire Recovery Provider list
     */
    public static HashMap<String, RecoveryItem> getProviderListing() {
        return getInstance().getProviders();
    }


    /**
     * Check to see if an SDK provider exists with the specified key
     * @param key the key by which to fetch the SDK provider
     * @return true if the SDK provider exists, otherwise false
     */
    public static boolean hasSdkProvider(String key) {
        // Runs the same lookup as hasProvider, so it also returns true for keys holding a plain
        // ProviderBase that is not a LaunchableSdkProvider.
        return getInstance().getProviderWithKey(key) != null;
    }

    /**
     * Add a new SDK provider to the Recovery Providers
     * @param key       the key by which to associate the SDK provider
     * @param name      the sdk provider's name
     * @param category  the sdk provider's category
     * @param provider  the sdk provider
     */
    public static void addSdkProvider(String key, String name,  String category, LaunchableSdkProvider provider) {
        getInstance().addProviderWithKey(key, name, category,provider);
    }

    /**
     * Get the recovery SDK provider associated with the specified key
     * @param key the key by which to fetch the SDK provider
     * @return the {@link LaunchableSdkProvider} with the key
     */
    public static LaunchableSdkProvider getSdkProvider(String key) {
        // Throws ClassCastException if the key was registered through addProvider with a provider
        // that is not a LaunchableSdkProvider.
        return (LaunchableSdkProvider) getInstance().getProviderWithKey(key);
    }

    /**
     * Returns the Recovery Provider singleton
     * @return the Recovery Provider singleton
     */
    private static RecoveryProvider getInstance() {
        if (instance == null) {
            // Lazy fallback for callers that come before init. It relies on CoreModule.appContext
            // being set by then, and init dereferences it.
            RecoveryProvider.init(CoreModule.appContext);
        }
        return instance;
    }

    /**
     * Returns the provider with the passed in key
     * @param key the provider's key
     * @return the {@link ProviderBase} with the key if it exists, otherwise null
     */
    private ProviderBase getProviderWithKey(String key) {
        if (this.providers != null && this.providers.containsKey(key)) {
            // containsKey is checked first, so a null return means the key is absent or the stored
            // item's provider is null.
            return providers.get(key).getProvider();
        }
        return null;
    }

    /**
     * Add a provider with the specified key if the Recovery Provider list is valid
     * @param key       the key by which to associate the provider
     * @param provider  the provider to add to the Recovery Provider list
     */
    private void addProviderWithKey(String key, String name, String category, ProviderBase provider) {
        if (this.providers != null) {
            this.providers.put(key, new RecoveryItem(key,name,category,provider));
        }
    }

    private void addRecoveryDeeplinkWithKey(String key, String name, String category, String deepLink) {
        if (this.providers != null) {
            this.providers.put(key, new RecoveryItem(key,name,category,deepLink));
        }
    }

    /**
     * Removes the provider identified by the key from the Recovery Provider listing if it exists
     * @param key the key by which to fetch the provider to be removed from the Recovery Provider listing
     */
    private void removeProviderWithKey(String key) {
        if (this.providers != null) {
            this.providers.remove(key);
        }
    }

    /**
     * Returns the entire Recovery Provider list
     * @return the entire Recovery Provider list
     */
    private HashMap<String,RecoveryItem> getProviders() {
        // Returns the live internal map, not a copy, so callers that change it change the registry
        // itself.
        return providers;
    }
}
