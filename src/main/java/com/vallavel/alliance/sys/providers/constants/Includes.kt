package com.vallavel.alliance.sys.providers.constants

/**
 * Feature flags for various SDK providers.
 */
data class Includes(
    val ticketmaster: Boolean = false,
    val seatGeek: Boolean = false,
    val axs: Boolean = false,
    val adobe: Boolean = false,
    val rover: Boolean = false,
    val lava: Boolean = false,
    val googleAds: Boolean = false,
    val gigya: Boolean = false,
    val fanMaker: Boolean = false,
    val cueAudio: Boolean = false,
    val igi: Boolean = false,
    val oneTrust: Boolean = false,
    val venueNext: Boolean = false,
    val zappar: Boolean = false,
    val xenial: Boolean = false,
    val rushSports: Boolean = false,
    val hlsrCarnival: Boolean = false,
    val youbora: Boolean = false,
    val sfmc: Boolean = false,
    val logz: Boolean = false
)
