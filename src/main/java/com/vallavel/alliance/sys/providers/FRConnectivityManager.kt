/*
 * Tracks which transport the device's default network uses and tells registered callbacks when it
 * changes. One lazily built instance, held in the companion, reads the active network's
 * capabilities into four booleans when it is built and again on every capabilities change of the
 * default network, then calls each listener. The query methods read only those flags, so they
 * reflect the last update rather than a fresh system query. Listeners are added and removed
 * through the companion, which builds the instance first if needed.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.vallavel.alliance.sys.bootstrap.CoreModule

import java.util.LinkedList

/**
 * Private constructor: instances come only from the companion's init, which get calls on first
 * use.
 */
class FRConnectivityManager private constructor(context: Context) {

    /**
     * The application context is kept so the long-lived instance does not hold on to whatever
     * shorter-lived context a caller passed.
     */
    private val mAppContext = context.applicationContext
    private val manager = mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The four flags start false; after any update that matches a transport, exactly one of them
     * is true.
     */
    private var isWifiConnection = false
    private var isMobileConnection = false
    private var isEthernetConnection = false
    private var isVPNConnection = false
    /**
     * These are the callbacks that notifyListeners runs; registerListenerImpl stores each one at
     * most once.
     */
    private val mListeners = LinkedList<NetworkChangedCallback>()

    /**
     * The flags are computed here, from whichever network is active when the instance is built,
     * and again, with the listeners told, whenever the default network changes.
     */
    init {
        updateConnectedFlags()
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                updateConnectedFlags()
                notifyListeners()
            }
        })
    }

    private fun updateConnectedFlags() {
        getNetworkInfo()
    }


    /** Sets the connection flags from the transport of the active network; leaves them unchanged if none matches. */
    private fun getNetworkInfo() {
        val network = manager.activeNetwork
        val capabilities = manager.getNetworkCapabilities(network)

        // Branch order sets precedence when a network reports several transports: a network with
        // both WIFI and VPN transports counts as wifi, and the VPN flag is set only when none of
        // wifi, cellular or ethernet is present.
        when {
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) -> {
                isWifiConnection = true
                isMobileConnection = false
                isEthernetConnection = false
                isVPNConnection = false
            }
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) -> {
                isWifiConnection = false
                isMobileConnection = true
                isEthernetConnection = false
                isVPNConnection = false
            }
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) -> {
                isWifiConnection = false
                isMobileConnection = false
                isEthernetConnection = true
                isVPNConnection = false
            }
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) -> {
                isWifiConnection = false
                isMobileConnection = false
                isEthernetConnection = false
                isVPNConnection = true
            }
            else -> {}
        }

    }

    fun isOnMobileConnectionOnly(): Boolean {
        return isMobileConnection && !isWifiConnection && !isEthernetConnection && !isVPNConnection
    }

    /**
     * Every matching branch sets one flag true, so this is true only while no update has matched a
     * transport yet.
     */
    fun hasNoNetwork(): Boolean {
        return !(isWifiConnection || isMobileConnection || isEthernetConnection || isVPNConnection)
    }

    /**
     * Anything other than cellular-only maps to "wifi", so ethernet, VPN and the no-network state
     * all return "wifi".
     */
    fun getCurrentNetworkString(): String {
        return if (isOnMobileConnectionOnly()) "cellular" else "wifi"
    }

    private fun notifyListeners() {
        for (listener in mListeners) {
            listener.onNetworkUpdate()
        }
    }

    private fun registerListenerImpl(listener: NetworkChangedCallback) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    private fun unregisterListenerImpl(listener: NetworkChangedCallback) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener)
        }
    }

    interface NetworkChangedCallback {
        fun onNetworkUpdate()
    }

    companion object {

        private lateinit var instance: FRConnectivityManager

        @JvmStatic
        fun init(context: Context = CoreModule.appContext) {
            instance = FRConnectivityManager(context.applicationContext)
        }

        @JvmStatic
        fun get(context: Context = CoreModule.appContext): FRConnectivityManager {
            if (Companion::instance.isInitialized.not()) {
                init(context)
            }

            return instance
        }

        @JvmStatic
        fun registerListener(listener: NetworkChangedCallback) {
            get().registerListenerImpl(listener)
        }

        @JvmStatic
        fun unregisterListener(listener: NetworkChangedCallback) {
            get().unregisterListenerImpl(listener)
        }
    }

}
