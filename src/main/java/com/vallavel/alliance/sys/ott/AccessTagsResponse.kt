/*
 * Holds an access-tag list with its success flag and message.
 */
package com.vallavel.alliance.sys.ott

data class AccessTagsResponse(
    val success: Boolean = false,
    val data: List<String?>?,
    val message: String? = ""
)
