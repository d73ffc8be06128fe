/*
 * Builds a thunk that caches freshly loaded Firestore user data in UserProvider, then dispatches
 * the whole map and its user-properties submap as two actions.
 */
@file:JvmName("UserStateKt")

package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.redux.Thunk
import com.vallavel.alliance.sys.redux.actions.FirestoreUserDataUpdated
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

fun firestoreDataLoaded(firestoreData: Map<String, Any?>) : Thunk<AppState>{

    return Thunk<AppState> { dispatch, _ ->

        UserProvider.firebaseUserData = firestoreData.toMutableMap()



        dispatch(FirestoreUserDataUpdated(firestoreData))

        // The properties are read from the same map under the USER_PROPERTIES key and dispatched
        // after the full data.
        dispatch(UserPropertiesUpdated(firestoreData.getAsMap(UserKey.Base.USER_PROPERTIES.string)))

    }
}
