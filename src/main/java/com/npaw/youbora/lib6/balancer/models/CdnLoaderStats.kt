/*
 * Mutable data class of CDN loader totals and failure and retry counts, every field nullable and
 * defaulting to null.
 */
package com.npaw.youbora.lib6.balancer.models

data class CdnLoaderStats(
    var responseUUID: String? = null,
    var totalDownloadedBytes: Long? = null,
    var totalDownloadedChunks: Int? = null,
    var failures: Int? = null,
    var retries: Int? = null,
    var activeSwitching: String? = null,
    var fallback: String? = null,
    var averageBw: Long? = null,
    var cdns: List<CdnStats>? = null,
    var totalLastsecondsTraffic: Long? = null
)
