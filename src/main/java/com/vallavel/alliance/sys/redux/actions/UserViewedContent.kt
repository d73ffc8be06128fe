/*
 * View action carrying any viewed IContent, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.interfaces.IContent

data class UserViewedContent(val content: IContent?) : ViewAction
