/*
 * An inbox message tied to a MessageProvider and a time, both of which are required; only read,
 * deleted and position can change after construction.
 */
package com.vallavel.alliance.data.models.extras

import com.vallavel.alliance.sys.providers.constants.MessageProvider
import java.util.Date

data class InboxMessage(
	val id: String? = null,
	val campaignId: String? = null,
	val title: String? = null,
	val body: String? = null,
	val image: String? = null,
	val deeplink: String? = null,
	var read: Boolean = false,
	var deleted: Boolean = false,
	val provider: MessageProvider,
	var position: Int = 0,
	val time: Date
)
