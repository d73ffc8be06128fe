// Stand-in for the Ticketmaster-like SDKs' shared part (com.dranotix.foundation, not served): the
// sign-in settings the purchase screen is given, with its colours as plain ARGB values.
package com.dranotix.foundation.entity

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.toArgb
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import java.io.Serializable

data class TMAuthenticationColors(val primary: Int, val primaryVariant: Int, val secondary: Int, val onPrimary: Int) : Serializable

fun Colors.toTMAuthenticationColors(): TMAuthenticationColors =
    TMAuthenticationColors(primary.toArgb(), primaryVariant.toArgb(), secondary.toArgb(), onPrimary.toArgb())

data class TMAuthenticationParams(
    val consumerApiKey: String,
    val appName: String,
    val deploymentEnvironment: TMXDeploymentEnvironment,
    val deploymentRegion: TMXDeploymentRegion,
    val darkModeColors: TMAuthenticationColors,
    val lightModeColors: TMAuthenticationColors
) : Serializable
