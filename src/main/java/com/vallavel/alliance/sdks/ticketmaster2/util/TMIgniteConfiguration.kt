/*
 * Immutable settings value: consumer key, service team, branding color and module list, each
 * defaulting to empty or black.
 */
package com.vallavel.alliance.sdks.ticketmaster2.util

import android.graphics.Color
import java.io.Serializable

data class TMIgniteConfiguration(
    val consumerKey: String = "",
    val serviceTeam: String = "",
    val brandingColor: Int = Color.BLACK,
    val moduleList: List<String> = listOf(),
) : Serializable
