/*
 * Runs a suspending block up to times attempts, swallowing only IOException before the last one
 * and waiting a delay that multiplies by factor, capped at maxDelay.
 */
package com.vallavel.alliance.sys.extensions

import java.io.IOException

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * Add exponential retry to a network call.
 */
suspend fun <T> exponentialRetry(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    repeat(times - 1) {
        try {
            return block()
        } catch (ioe: IOException) {
            Timber.v("IO Exception with Exponential Retry")
        }
        delay(currentDelay)
        // With the defaults the waits are 100, 200, 400, 800, then 1000 ms each time after that.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block() // last attempt
}
