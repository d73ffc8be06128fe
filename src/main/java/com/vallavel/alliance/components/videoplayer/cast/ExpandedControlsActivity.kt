/*
 * Full-screen Cast controller opened by CastUtility after a load and from the media notification.
 * It adds a Cast route button to its menu and, while in the foreground, attaches the shared
 * SessionManagerManager listener to the Cast session manager.
 */
package com.vallavel.alliance.components.videoplayer.cast

import android.os.Bundle
import android.view.Menu
import com.vallavel.alliance.core.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class ExpandedControlsActivity : ExpandedControllerActivity() {
    var mSessionManager: SessionManager? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu resource must contain media_route_menu_item, which CastButtonFactory turns into
        // the Cast route button.
        menuInflater.inflate(R.menu.expanded_cast_controller, menu)
        CastButtonFactory.setUpMediaRouteButton(
            this,
            menu, R.id.media_route_menu_item
        )
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSessionManager = CastContext.getSharedInstance(this).sessionManager
    }

    /**
     * Registration in onResume pairs with removal in onPause, so the shared listener is attached
     * only while this screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (mSessionManager != null) {
            mSessionManager!!.addSessionManagerListener(
                SessionManagerManager.sessionManagerListener,
                CastSession::class.java
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (mSessionManager != null) {
            mSessionManager!!.removeSessionManagerListener(
                SessionManagerManager.sessionManagerListener,
                CastSession::class.java
            )
        }
    }
}
