// Stand-in for the Ticketmaster-like SDKs' shared part (com.dranotix.foundation, not served): the
// sign-in settings the purchase screen is given, with its colours as plain ARGB values.
package com.dranotix.foundation.entity

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import java.io.Serializable

data class TMAuthenticationColors(val primary: Int, val primaryVariant: Int, val secondary: Int, val onPrimary: Int) : Serializable

fun Colors.toTMAuthenticationColors(): TMAuthenticationColors =
    TMAuthenticationColors(primary.argb(), primaryVariant.argb(), secondary.argb(), onPrimary.argb())

// A colour made from an ARGB int (sRGB) holds that int in its top 32 bits.
private fun Color.argb(): Int = (value shr 32).toInt()

data class TMAuthenticationParams(
    val consumerApiKey: String,
    val appName: String,
    val deploymentEnvironment: TMXDeploymentEnvironment,
    val deploymentRegion: TMXDeploymentRegion,
    val darkModeColors: TMAuthenticationColors,
    val lightModeColors: TMAuthenticationColors
) : Serializable
