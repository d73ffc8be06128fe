/*
 * Implementers report whether a payload Bundle, which may be null, is accepted, and start an
 * activity from a Context with it.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.os.Bundle

interface IPayloadLauncher {
    fun launchSDKActivityWithPayload(context: Context, payload: Bundle?)
    fun canHandlePayload(payload: Bundle?): Boolean
}
