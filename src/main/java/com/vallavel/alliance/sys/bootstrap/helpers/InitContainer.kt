/*
 * Pairs the host FragmentActivity with the callbacks that receive the initialization result.
 */
package com.vallavel.alliance.sys.bootstrap.helpers

import androidx.fragment.app.FragmentActivity

data class InitContainer(val activity: FragmentActivity, val callbacks: InitializationCallbacks)
