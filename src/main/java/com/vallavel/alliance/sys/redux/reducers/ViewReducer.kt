package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.UserLoadedMainDeeplink
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.redux.actions.UserViewedLockedMedia
import com.vallavel.alliance.sys.redux.actions.UserViewedPhoto
import com.vallavel.alliance.sys.redux.actions.ViewAction
import com.vallavel.alliance.sys.redux.state.ViewState
import org.rekotlin.Action

/*
* Reducers intercept dispatched Actions and apply changes to the state
* */

fun viewReducer(action: Action, state: ViewState?): ViewState? {
	// not a view action, return
	if ( action !is ViewAction ) return state

	// first, create a copy of the old state (or create a new one if it's nil)
	val viewState = state?.copy() ?: ViewState()

	// Only one field is replaced per action; the others keep their values from the copied state.
	if ( action is UserLoadedMainDeeplink ) {
		viewState.currentMainDeeplink = action.deeplink
	}
	else if ( action is UserViewedComponent ) {
		viewState.currentComponent = action.component
	}
	else if ( action is UserViewedContent ) {
		viewState.currentContentItem = action.content
	}
	else if ( action is UserViewedLockedMedia ) {
		viewState.currentLockedMedia = action.media
	}
	else if ( action is UserViewedPhoto ) {
		viewState.currentPhotoItem = action.photo
	}

	// A new instance is returned even when no branch matched.
	return viewState
}
