/*
 * Mutable press action and optional deeplink, implemented by the debug-list row classes.
 */
package com.vallavel.alliance.sys.debug.base.data

interface DebugListing {
    var pressAction: DebugInfoPressAction
    var deeplink: String?
}
