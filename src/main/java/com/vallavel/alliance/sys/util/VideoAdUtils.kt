/*
 * Fills time-based placeholders in VAST ad URLs and clears a stored correlator preference.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import org.apache.commons.lang3.StringUtils

object VideoAdUtils {

    private const val VAST_CORRELATOR_REF = "pref_vast_correlator"

    fun getVastUrl(context: Context, url: String?): String? {
        // A null url gives null here, so getVastUrl returns null.
        val vastUrl = StringUtils
                .replace(url, "[timestamp]",
                    System.currentTimeMillis().toString())

        // Each placeholder reads the clock separately, so the two values can differ by a few
        // milliseconds.
        return when {
            vastUrl != null && vastUrl
                    .contains("{SingleUseRandomID}") -> vastUrl.replace(
                "{SingleUseRandomID}", System.currentTimeMillis().toString())
            else -> vastUrl
        }
    }

    fun clearCorrelator(context: Context) {
        // The correlator preference is overwritten with null.
        PreferenceUtil.put(VAST_CORRELATOR_REF, null, true)

    }

}
