/*
 * Holds an optional analytics event name with string-keyed string parameters.
 */
package com.vallavel.alliance.sys.fancatch.data

import java.io.Serializable

data class FanCatchAnalytics(
    val name: String? = null,
    val params: Map<String, String>? = null
): Serializable
