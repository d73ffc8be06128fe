/*
 * One dependency row for the debug list that, as a DebugListing, carries a press action (NOTHING
 * by default) and an optional deeplink.
 */
package com.vallavel.alliance.sys.debug.base.data

data class SdkInformation(
    val name: String? = null,
    val version: String? = null,
    val path: String? = null,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null,
) : DebugListing {

    fun hasDebugScreen(): Boolean =
        pressAction == DebugInfoPressAction.LAUNCH_SDK_DEBUG
}
