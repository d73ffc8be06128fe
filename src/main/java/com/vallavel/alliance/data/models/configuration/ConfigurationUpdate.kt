/*
 * Holds an update's status code, last-update time and force-update flag.
 */
package com.vallavel.alliance.data.models.configuration

data class ConfigurationUpdate (
    val statusCode: Int? = null,
    val lastUpdated: String?,
    val lastUpdatedEpoch: Long = 0,
    val shouldForceUpdate: Boolean = false
)
