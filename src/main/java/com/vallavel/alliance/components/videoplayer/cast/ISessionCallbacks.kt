/*
 * Contract to which SessionManagerManager forwards Cast session lifecycle events; only one
 * implementation is registered at a time.
 */
package com.vallavel.alliance.components.videoplayer.cast

import com.google.android.gms.cast.framework.CastSession

interface ISessionCallbacks {

    fun onSessionStarted(session: CastSession)

    fun onSessionResumed(session: CastSession)

    fun onSessionEnded()

    fun disconnectFromSession()

    fun onSessionEnding(session: CastSession)
}
