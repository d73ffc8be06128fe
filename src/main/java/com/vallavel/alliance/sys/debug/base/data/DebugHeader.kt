/*
 * Title row in the debug list, with no press action and no deeplink by default.
 */
package com.vallavel.alliance.sys.debug.base.data

data class DebugHeader(
    val title: String?,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null
) : DebugListing
