/*
 * Per-CDN figures where only failures is var, so only it can change after construction.
 */
package com.npaw.youbora.lib6.balancer.models

open class CdnStats(
    val bytes: Long,
    val chunks: Int,
    val avgBw: Double,
    var failures: Int,
    val downloadMillis: Long,
    val name: String,
    val fullName: String,
    val active: Boolean,
    val lastSecondsTraffic: Long
)
