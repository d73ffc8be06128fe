/*
 * One process-wide flag, shared by every reader and writer; nothing in this object resets it.
 */
package com.vallavel.alliance.ui.util

/**
 * Keeps interstitials to one per persona load: set once one is requested, cleared when a persona
 * loads.
 */
object InterstitialHelper {
    var hasGeneratedInterstitialAd: Boolean = false
}
