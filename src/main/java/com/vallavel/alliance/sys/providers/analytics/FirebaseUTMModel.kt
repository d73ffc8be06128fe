package com.vallavel.alliance.sys.providers.analytics

/**
 * Represents UTM (Urchin Tracking Module) parameters.
 * @property source The source of the traffic (e.g., google, facebook).
 * @property campaign The name of the specific campaign.
 * @property medium The advertising or marketing medium (e.g., cpc, banner).
 * @property content Use to differentiate ads.
 * @property term The paid keywords of the campaign (for paid search).
 */
data class FirebaseUTMModel(
    val source: String? = null,
    val campaign: String? = null,
    val medium: String? = null,
    val content: String? = null,
    val term: String? = null
)
