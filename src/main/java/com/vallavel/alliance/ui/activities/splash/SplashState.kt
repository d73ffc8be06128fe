/*
 * Three mutable loading flags for the splash, all false by default.
 */
package com.vallavel.alliance.ui.activities.splash

data class SplashState(
    var firestoreLoaded: Boolean = false,
    var configUpdateLoaded: Boolean = false,
    var personaLoaded: Boolean = false
)
