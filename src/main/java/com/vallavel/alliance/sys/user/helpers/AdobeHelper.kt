/*
 * Keeps the adobe map in firebaseUserData in step with configured values and a supplied ecid. Each
 * function compares new values with what is stored, writes only the fields that differ into the
 * map and into dotted field paths, and dispatches UpdateFirestoreUserDataWithFieldPaths only when
 * at least one field changed. As a result, repeated calls with unchanged values send no update.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

internal object AdobeHelper {
    fun setBaseAdobeParamsIfNeeded() {
        val handler = Handler(Looper.getMainLooper())

        val adobeMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.ADOBE.string)
        val updateData = mutableMapOf<String, Any?>()

        // Both values are read from ResourceProvider by name: ADOBE_RSID feeds rsid, and
        // ADOBE_TEAM_CODE feeds site_name.
        val rsid = ResourceProvider.getString("ADOBE_RSID")
        val teamCode = ResourceProvider.getString("ADOBE_TEAM_CODE")

        // Example: if the stored site_name is "a" and the team code is "b", site_name becomes "b"
        // and "adobe.site_name" = "b" is added to updateData.
        if (teamCode != adobeMap.getAsString(UserKey.Adobe.SITE_NAME.string)) {
            adobeMap[UserKey.Adobe.SITE_NAME.string] = teamCode
            updateData[UserKey.Adobe.getUpdateKey(UserKey.Adobe.SITE_NAME.string)] = teamCode
        }

        if (rsid != adobeMap.getAsString(UserKey.Adobe.RSID.string)) {
            adobeMap[UserKey.Adobe.RSID.string] = rsid
            updateData[UserKey.Adobe.getUpdateKey(UserKey.Adobe.RSID.string)] = rsid
        }

        // An empty updateData means both values already matched, so neither the map nor the store
        // is touched.
        if (updateData.isNotEmpty()) {
            UserProvider.firebaseUserData[UserKey.Base.ADOBE.string] = adobeMap
            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateData))
        }
    }

    fun updateEcid(ecid: String) {
        val handler = Handler(Looper.getMainLooper())

        val adobeMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.ADOBE.string)

        // The change check compares against UserProvider.ecid rather than the ecid stored in the
        // adobe map.
        if (ecid != UserProvider.ecid) {
            val updateData = mutableMapOf<String, Any?>()

            // Written into the map and as the "adobe.ecid" field path, and dispatched on the main
            // thread together with the reassigned adobe map.
            adobeMap[UserKey.Adobe.ECID.string] = ecid
            updateData[UserKey.Adobe.getUpdateKey(UserKey.Adobe.ECID.string)] = ecid

            if (updateData.isNotEmpty()) {
                UserProvider.firebaseUserData[UserKey.Base.ADOBE.string] = adobeMap
                CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateData))
            }
        }
    }
}
