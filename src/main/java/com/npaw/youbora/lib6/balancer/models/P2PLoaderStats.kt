/*
 * Holds one set of peer-to-peer loading counters, with every value nullable and defaulting to null
 * so any subset can be filled in.
 */
package com.npaw.youbora.lib6.balancer.models

/**
 * Only peerId is fixed at construction; all other fields are var and can be updated in place, and
 * the generated equals, hashCode and copy cover every field.
 */
data class P2PLoaderStats(
    val peerId: String? = null,
    var activePeers: Int? = null,
    var downloadAvgBw: Long? = null,
    var downloadEnabled: Boolean? = null,
    var downloadedBytes: Long? = null,
    var downloadedSegments: Int? = null,
    var failedRequests: FailedRequest? = null,
    var lastSecondsDownloadTraffic: Long? = null,
    var lastSecondsUploadTraffic: Long? = null,
    var totalPeers: Int? = null,
    var uploadEnabled: Boolean? = null,
    var uploadedBytes: Long? = null,
    var uploadedSegments: Int? = null,
    var downloadMillis: Long? = null,
    var discardedUploadedSegment: Int? = null,
    var discardedUploadedBytes: Long? = null,
    var discardedDownloadedBytes: Long? = null,
)
