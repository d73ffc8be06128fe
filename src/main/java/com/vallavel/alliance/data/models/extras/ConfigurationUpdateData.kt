/*
 * Configuration update state; by default it is loaded and needs neither a config update nor a
 * forced app update.
 */
package com.vallavel.alliance.data.models.extras

data class ConfigurationUpdateData(
	val loaded: Boolean = true,
	val shouldUpdateConfig: Boolean = false,
	val lastUpdatedEpoch: Long = 0L,
	val lastUpdatedString: String? = null,
	val shouldForceAppUpdate: Boolean = false
)
