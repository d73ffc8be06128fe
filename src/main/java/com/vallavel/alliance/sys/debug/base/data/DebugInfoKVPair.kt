package com.vallavel.alliance.sys.debug.base.data

/**
 * Represents a KV pair to be shown for debugging purposes on the base debugging screen.
 */

data class DebugInfoKVPair(
    val title: String,
    val value: String? = null,
    var depth: Int = 0,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null
) : DebugListing
