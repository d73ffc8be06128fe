/*
 * Holds an optional location and whether to reload home, off by default.
 */
package com.dranotix.prepurchase.internal

import com.dranotix.prepurchase.data.Location

data class UpdateLocationInfo(val location: Location?, val shouldLoadHomeScreen: Boolean = false)
