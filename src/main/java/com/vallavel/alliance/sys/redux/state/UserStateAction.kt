/*
 * Names the kinds of user-data change that UserState.currentAction can record.
 */
package com.vallavel.alliance.sys.redux.state

enum class UserStateAction {

    firebaseUserDataUpdated,

    firestoreUserDataUpdated,

    userPropertiesUpdated,

    userDataUpdated,

    inVenueUpdated

}
