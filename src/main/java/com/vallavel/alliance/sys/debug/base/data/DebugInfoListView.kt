/*
 * Row in the debug list with a title, an optional value, a nesting depth and whether it has child
 * rows.
 */
package com.vallavel.alliance.sys.debug.base.data

data class DebugInfoListView(
    val title: String,
    val value: String?,
    var depth: Int = 0,
    val hasSubItems: Boolean = false,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null
) : DebugListing
