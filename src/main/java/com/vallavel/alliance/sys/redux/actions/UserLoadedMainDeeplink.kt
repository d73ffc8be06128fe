/*
 * Carries one nullable deep link Uri as a view action.
 */
package com.vallavel.alliance.sys.redux.actions

import android.net.Uri

data class UserLoadedMainDeeplink(
    val deeplink: Uri?,
) : ViewAction
