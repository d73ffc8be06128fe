/*
 * Six nullable tracking labels, from site name down to page detail and link module, all defaulting
 * to null.
 */
package com.vallavel.alliance.data.models.extras

data class TrackingData(
	val siteName: String? = null,
	val siteSection: String? = null,
	val siteSubsection: String? = null,
	val pageName: String? = null,
	val pageDetail: String? = null,
	val linkModule: String? = null
)
