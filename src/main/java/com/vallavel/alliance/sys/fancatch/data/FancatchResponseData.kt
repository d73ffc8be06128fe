/*
 * The success body of FanCatchApi, carrying app link targets, tracking data (utm and analytics)
 * and link-preview text and image. Every field is nullable and defaults to null, so absent fields
 * stay null.
 */
package com.vallavel.alliance.sys.fancatch.data

import java.io.Serializable

data class FancatchResponseData(
    val appLookupKey: String? = null,
    val appDeeplinkUrl: String? = null,
    val fallbackUrl: String? = null,
    val namePrefix: String? = null,
    val utm: FanCatchUtm? = null,
    val analytics: FanCatchAnalytics? = null,
    val previewTitle: String? = null,
    val previewDescription: String? = null,
    val previewImageUrl: String? = null,
    val updatedAt: String? = null
): Serializable
