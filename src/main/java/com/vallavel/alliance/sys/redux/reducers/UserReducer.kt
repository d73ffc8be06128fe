/*
 * Keeps the user slice of the store in step with user data. userReducer copies the previous
 * UserState, or builds one seeded from UserProvider.localUserData, and clears currentAction. It
 * then stores the matching data and tags currentAction with what changed, so a null currentAction
 * means this dispatch changed nothing.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.FirebaseUserDataUpdated
import com.vallavel.alliance.sys.redux.actions.FirestoreUserDataUpdated
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserAction
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.redux.state.UserStateAction
import com.vallavel.alliance.sys.user.UserProvider
import org.rekotlin.Action

fun userReducer(action: Action, state: UserState?): UserState? {
	if ( action !is UserAction ) return state

	val userState = state?.copy() ?: initialUserState()
	// Cleared on every dispatch so a tag from an earlier update is never reported again.
	userState.currentAction = null

	// The Firestore and Firebase updates both write the same firebaseDataMap field and differ only
	// in the tag.
	if (action is FirestoreUserDataUpdated) {
		userState.firebaseDataMap = action.firestoreUserData
		userState.currentAction = UserStateAction.firestoreUserDataUpdated
	}
	else if (action is FirebaseUserDataUpdated) {
		userState.firebaseDataMap = action.firebaseUserData
		userState.currentAction = UserStateAction.firebaseUserDataUpdated
	}
	else if (action is UserPropertiesUpdated) {
		userState.userProperties = action.userProperties
		userState.currentAction = UserStateAction.userPropertiesUpdated
	}
	else if (action is UpdateFirestoreUserDataWithFieldPaths && (userState.firebaseDataMap != UserProvider.firebaseUserData || userState.localUserDataMap != UserProvider.localUserData)) {
		userState.localUserDataMap = UserProvider.localUserData
		userState.firebaseDataMap = UserProvider.firebaseUserData
		userState.currentAction = UserStateAction.userDataUpdated
	}

	return userState
}

fun initialUserState(): UserState {
	return UserState(
		localUserDataMap = UserProvider.localUserData
	)
}
