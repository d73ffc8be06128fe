/*
 * Contract for opening a debug screen from a Context that may be null.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context

interface IDebugLauncher {
    fun loadDebugScreen(context: Context?)
}
