/*
 * Shows HiveMind debug data as preference summaries: whether a latitude and longitude count as in
 * venue, HiveMind's tags for the user, the locally stored tags and when the configuration was last
 * updated. On each dynamic reload, the device location, when coarse location permission is
 * granted, sets mLatitude and mLongitude, and the in-venue request then uses them. The tag and
 * configuration requests start in the same reload. The two coordinate fields are the state shared
 * by the location callback, the manual-entry dialogs and the in-venue request. Every result
 * reaches the screen through updatePreferenceSummaryMainThread.
 */
package com.vallavel.alliance.sys.debug.hivemind

import android.Manifest
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.hivemind.HiveMindTagResponse
import com.vallavel.alliance.sys.hivemind.InVenueResponse
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.GeocodeUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PermissionUtil
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * A preference fragment which displays debug information for the [HiveMind] engine.
 */
class HivemindDebugFragment : BaseDebugScreenFragment() {

  /**
   * These keys must match the preference keys in R.xml.hivemind_preferences. If a key has no
   * matching preference, findPreference returns null and the code that uses it is skipped.
   */
  companion object {
    const val HIVEMIND_LAT = "preference_hivemind_latitude"
    const val HIVEMIND_LONG = "preference_hivemind_longitude"
    const val HIVEMIND_IN_VENUE = "preference_hivemind_in_venue"
    const val HIVEMIND_IN_VENUE_DEBUG = "preference_hivemind_in_venue_debug"
    const val HIVEMIND_TAGS = "preference_hivemind_user_tags"
    const val SAVED_USER_TAGS = "preference_hivemind_saved_user_tags"
    const val HIVEMIND_CONFIG_LAST_UPDATED = "preference_hivemind_config_last_updated"
    const val HIVEMIND_CONFIG_LAST_UPDATED_STRING =
      "preference_hivemind_config_last_updated_string"

    /**
     * Creates a new instance of the fragment with the given arguments.
     */
    @JvmStatic
    fun create(args: Bundle? = Bundle()): HivemindDebugFragment {
      val fragment = HivemindDebugFragment()
      // If the caller passes null, as the activity may, the fragment has no arguments. The default
      // empty Bundle applies only when create is called with no argument.
      fragment.arguments = args
      return fragment
    }
  }

  override fun getPreferenceXmlResId(): Int =
    R.xml.hivemind_preferences

  /**
   * Both coordinates start at 0.0. The location callback and the dialogs overwrite them, and
   * getHiveMindInVenue reads them when it sends its request.
   */
  private var mLatitude: Double = 0.0
  private var mLongitude: Double = 0.0

  override fun reloadDynamicPreferences() {
    // Location loading also starts the in-venue and tag requests, so a single reload refreshes
    // every summary.
    loadLocationIntoPreferences()
    getHiveMindLastUpdated()
  }

  override fun setupClickablePreferences() {
    super.setupClickablePreferences()

    // Each click handler returns true to mark the click as handled.
    findPreference<Preference>(HIVEMIND_IN_VENUE)?.let { inVenuePref ->
      inVenuePref.setOnPreferenceClickListener {
        // A tap sends the request again with the current coordinates, for example after a value is
        // entered in a dialog.
        getHiveMindInVenue(inVenuePref)
        true
      }
    }

    findPreference<Preference>(HIVEMIND_LAT)?.let { latitudePref ->
      latitudePref.setOnPreferenceClickListener {
        showLatitudeDialog(latitudePref)
        true
      }
    }

    findPreference<Preference>(HIVEMIND_LONG)?.let { longitudePref ->
      longitudePref.setOnPreferenceClickListener {
        showLongitudeDialog(longitudePref)
        true
      }
    }

    findPreference<Preference>(HIVEMIND_TAGS)?.let {
      it.setOnPreferenceClickListener { _ ->
        loadHiveMindUserTags(it)
        true
      }
    }

    findPreference<Preference>(SAVED_USER_TAGS)?.let {
      it.setOnPreferenceClickListener { _ ->
        loadStoredUserTags(it)
        true
      }
    }

    findPreference<Preference>(HIVEMIND_IN_VENUE_DEBUG)?.let {
      it.setOnPreferenceClickListener { p ->
        val clipboard = p.summary

        // A null summary is copied as an empty string.
        ContextUtils.copyTextToClipboard(context, "In Venue Debug", clipboard ?: "", true)
        return@setOnPreferenceClickListener true
      }
    }
  }

  private fun loadLocationIntoPreferences() {
    // attempt to load the system location
    val context = CoreModule.appContext

    if (PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
      // A null location sets both coordinates to 0.0.
      GeocodeUtil.getLocation(context) { location ->
        findPreference<Preference>(HIVEMIND_LAT)?.let { pref ->
          mLatitude = location?.latitude ?: 0.0
          updatePreferenceSummaryMainThread(pref, mLatitude.toString())
        }

        findPreference<Preference>(HIVEMIND_LONG)?.let { pref ->
          mLongitude = location?.longitude ?: 0.0
          updatePreferenceSummaryMainThread(pref, mLongitude.toString())
        }

        // This runs only after both fields are set inside the callback, so the request uses the
        // new location rather than the old values.
        findPreference<Preference>(HIVEMIND_IN_VENUE)?.let { getHiveMindInVenue(it) }
      }
    } else {
      // Without location permission, the in-venue check is sent right away with whatever
      // mLatitude and mLongitude hold. On a fresh fragment that is 0.0, 0.0.
      findPreference<Preference>(HIVEMIND_IN_VENUE)?.let { getHiveMindInVenue(it) }
    }
    // The tag loads do not wait for location and run whether or not permission is granted.
    findPreference<Preference>(HIVEMIND_TAGS)?.let { loadHiveMindUserTags(it) }
    findPreference<Preference>(SAVED_USER_TAGS)?.let { loadStoredUserTags(it) }
  }

  /**
   * Loads the user's locally stored tags into the preference summary.
   */
  private fun loadStoredUserTags(preference: Preference) {
    var summary = ""
    for (tag in UserProvider.tags) {
      summary += ", $tag"
    }
    // For tags a and b the loop builds ", a, b", and stripping the prefix gives "a, b". With no
    // tags the summary is empty.
    updatePreferenceSummaryMainThread(preference, summary.removePrefix(", "))
  }

  /**
   * Sends a request to HiveMind to return the user's current tags.
   */
  private fun loadHiveMindUserTags(preference: Preference) {
    HiveMind.getHivemindTags {
      // If the result is not a HiveMindTagResponse, the safe cast gives null and the summary stays
      // empty.
      val response = it.result as? HiveMindTagResponse
      var summary = ""

      response?.tags?.let { tags ->
        for (tag in tags) {
          summary += ", $tag"
        }
      }

      updatePreferenceSummaryMainThread(preference, summary.removePrefix(","))
    }
  }

  /**
   * Determines if the configured latitude/longitude is considered "in venue".
   */
  private fun getHiveMindInVenue(preference: Preference) {
    // The coordinates are read at call time, so an edit made later does not change a request that
    // has already been sent.
    HiveMind.getHivemindInVenue(
      mLatitude, mLongitude,
    ) {
      val response = it.result as? InVenueResponse
      // When the response or its properties are missing, inVenue is null and the summary reads "In
      // Venue? null. ".
      val inVenue = response?.userProperties?.in_venue

      updatePreferenceSummaryMainThread(preference, "In Venue? $inVenue. ")

      // The debug preference, whose text the click handler above copies, is filled only when
      // DebugUtil.isDebug() is true.
      if (DebugUtil.isDebug()) {
        updatePreferenceSummaryMainThread(
          findPreference(HIVEMIND_IN_VENUE_DEBUG),
          response?.debug,
        )
      }
    }
  }

  /**
   * Loads the hivemind configuration last updated value
   */
  private fun getHiveMindLastUpdated() {
    // A null configurationUpdate makes both summaries show "null", because toString on a null
    // value returns "null".
    HiveMind.getConfigurationLastUpdated { configurationUpdate ->
      // load this into both the string and epoch values
      updatePreferenceSummaryMainThread(
        findPreference(HIVEMIND_CONFIG_LAST_UPDATED),
        configurationUpdate?.lastUpdatedEpoch.toString(),
      )
      updatePreferenceSummaryMainThread(
        findPreference(HIVEMIND_CONFIG_LAST_UPDATED_STRING),
        configurationUpdate?.lastUpdated.toString(),
      )
    }
  }

  /**
   * Displays a dialog which allows the user to manually enter a latitude.
   */
  private fun showLatitudeDialog(onPreference: Preference) {
    // When the fragment has no context, no dialog is shown.
    context?.let {
      // display a dialog with the latitude
      val fieldContent = EditText(it)
      fieldContent.setText(mLatitude.toString())

      AlertDialog.Builder(it)
        .setView(fieldContent)
        .setTitle("Set Latitude")
        .setPositiveButton("Set") { _, _ ->
          // on save, update the text
          val lat = fieldContent.text.toString().toDoubleOrNull() ?: 0.0
          // Text that does not parse, such as "abc", is stored as 0.0. The in-venue summary is not
          // refreshed until that preference is tapped, and a reload with location permission
          // overwrites the value.
          mLatitude = lat
          updatePreferenceSummaryMainThread(onPreference, lat.toString())
        }
        .show()
    }
  }

  /**
   * Displays a dialog which allows the user to manually enter a longitude.
   */
  private fun showLongitudeDialog(onPreference: Preference) {
    context?.let {
      // display a dialog with the longitude
      val fieldContent = EditText(it)
      fieldContent.setText(mLongitude.toString())

      AlertDialog.Builder(it)
        .setView(fieldContent)
        .setTitle("Set Longitude")
        .setPositiveButton("Set") { _, _ ->
          // on save, update the text
          val longitude = fieldContent.text.toString().toDoubleOrNull() ?: 0.0
          // This behaves like the latitude dialog: unparsable text becomes 0.0, and a reload with
          // location permission replaces the value.
          mLongitude = longitude
          updatePreferenceSummaryMainThread(onPreference, longitude.toString())
        }
        .show()
    }
  }
}
