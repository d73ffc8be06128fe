/*
 * View action for locked media, carrying a Media value that may be null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.content.Media

data class UserViewedLockedMedia(val media: Media?) : ViewAction
