/*
 * Groups the five UTM campaign tracking values, each nullable and defaulting to null.
 */
package com.vallavel.alliance.sys.fancatch.data

import java.io.Serializable

data class FanCatchUtm (
    val campaign: String? = null,
    val source: String? = null,
    val medium: String? = null,
    val content: String? = null,
    val term: String? = null
): Serializable
