/*
 * The error body type for FanCatchApi responses, holding an optional message.
 */
package com.vallavel.alliance.sys.fancatch.data

import java.io.Serializable

data class FanCatchError(
    val message: String? = null
): Serializable
