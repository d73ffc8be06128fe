/*
 * Holds one Cast session listener that is shared across screens, and forwards its events to at
 * most one registered ISessionCallbacks. Screens add sessionManagerListener to the session manager
 * themselves, as ExpandedControlsActivity does, and set or clear the callbacks here.
 */
package com.vallavel.alliance.components.videoplayer.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import timber.log.Timber

object SessionManagerManager {

    /**
     * Replaced on each setListener call, so a later registration silently displaces an earlier
     * one.
     */
    private var callbacks: ISessionCallbacks? = null

    val sessionManagerListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Timber.v("Cast Session Started")

            callbacks?.onSessionStarted(session)
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            callbacks?.onSessionResumed(session)
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            Timber.v("Cast Session Ended")

            callbacks?.onSessionEnded()
        }

        override fun onSessionEnding(session: CastSession) {
            Timber.v("Cast Session Ending. Unloading and saving state")

            // Position and duration are saved before the callbacks run, so those callbacks can
            // read them from CastUtility.
            CastUtility.prepareUnload(session)

            callbacks?.onSessionEnding(session)
        }

        // Resume failures and start failures are both forwarded as disconnectFromSession; the
        // error code is logged only for start failures.
        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            callbacks?.disconnectFromSession()
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            Timber.v("Cast Session Resuming")
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            Timber.w("Cast Session Start Failed with code $error")
            callbacks?.disconnectFromSession()
        }

        override fun onSessionStarting(session: CastSession) {
            Timber.v("Cast session starting")
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Timber.v("Cast Session Suspended")
        }
    }

    fun setListener(listener: ISessionCallbacks?) {
        callbacks = listener
    }

    fun removeListeners() {
        callbacks = null
    }
}
