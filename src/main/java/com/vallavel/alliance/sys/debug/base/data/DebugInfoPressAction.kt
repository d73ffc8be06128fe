/*
 * Actions a debug-list row can trigger when pressed, with NOTHING as the default in the row
 * classes shown.
 */
package com.vallavel.alliance.sys.debug.base.data

enum class DebugInfoPressAction {
    NOTHING,
    CLIPBOARD,
    LAUNCH_DEEPLINK,
    LAUNCH_SDK_DEBUG,
    EXPAND
}
