/*
 * Mutable data class of failed-request counts by kind, plus a total.
 */
package com.npaw.youbora.lib6.balancer.models

data class FailedRequest(
    var error: Int,
    var absent: Int,
    var timeout: Int,
    var total: Int
)
