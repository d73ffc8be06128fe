package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.net.Uri

/**
 * Observers are typed as Any, so the compiler checks nothing; each implementation decides which
 * observer types it accepts.
 */
interface LoyaltyProvider : ProviderBase, VersionableProvider {

    /**
     * Add an observer for Loyalty events.
     *
     * Example: Obtain Login / logout event callback
     * @param observer An instance of a custom Observer implementing the OnLoginObserver interface.
     *                 For example:
     *                 class MyLoginObserver : OnLoginObserver {
     *                     override fun onLoginSuccess(user: User) {
     *                         // Handle successful login
     *                     }
     *
     *                     override fun onLoginFailure(error: String) {
     *                         // Handle login failure
     *                     }
     *                 }
     *                 val loginObserver = MyLoginObserver()
     *                 addObserver(loginObserver)
     */
    fun addObserver(observer: Any)

    /**
     * Initializes an instance of the Loyalty SDK
     *
     * This method expects the initialization to take place during the onCreate event of the Application Object
     * @param context The Application Context
     */
    fun initialize(context: Context)

    /**
     * Method to check if the Loyalty SDK has initialized successfully
     *
     * @return true if SDK has initialized, false if not
     */
    @Suppress("BooleanMethodIsAlwaysInverted")
    fun isInitialized(): Boolean

    /**
     * Launches the Loyalty SDK
     *
     * @param context The context to launch from
     */
    fun launch(context: Context)

    /**
     * Loads the passed view, if the view does not exist or no data defaults to the main view
     *
     * @param context The Context to launch the screen from
     * @param view A string representation of the view to launch
     */
    fun launchWithDefaultView(context: Context, view: String)

    /**
     * Loads the passed URL with the SDK
     *
     * @param uri The URL to load
     */
    fun loadUrl(uri: Uri)

    /**
     * Loads an object with `id` of type `item`
     *
     * @param context Context to launch from
     * @param item Class T, e.g., Event
     * @param itemId Identifier of the object to load
     */
    fun openObject(context: Context, item: Class<Any>, itemId: String)

    /**
     * Pass a non singleton instance of observer to remove it.
     *
     * Example: Remove login/ logout event observer
     * @param observer An instance of a custom Observer
     *                 val loginObserver = MyLoginObserver()
     *                 removeObserver(loginObserver)
     */
    fun removeObserver(observer: Any)

}
