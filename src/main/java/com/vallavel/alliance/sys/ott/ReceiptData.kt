/*
 * Receipt fields tied to an offer id; tags default empty, others null.
 */
package com.vallavel.alliance.sys.ott

import java.util.Date

data class ReceiptData(
    val userEmail: String? = null,
    val offerId: String? = null,
    val accessTags: List<String>? = emptyList(),
    val updateAccessTagsAt: Date? = null
)
