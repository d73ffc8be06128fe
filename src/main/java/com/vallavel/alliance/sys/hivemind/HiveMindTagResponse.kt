/*
 * Tag lookup result; the list and its entries may be null.
 */
package com.vallavel.alliance.sys.hivemind

data class HiveMindTagResponse(
    val statusCode: Int? = null,
    val tags: List<String?>? = listOf()
)
