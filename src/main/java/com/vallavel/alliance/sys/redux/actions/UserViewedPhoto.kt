/*
 * View action carrying the viewed Photo, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.content.Photo

data class UserViewedPhoto(val photo: Photo?) : ViewAction
