/*
 * Adds title, image URL, type icon, elapsed-time text and media type to content, and lock and
 * access-tag checks default to false.
 */
package com.vallavel.alliance.data.models.interfaces

import com.vallavel.alliance.content.type.MediaType

interface IMedia : IContent {
	var  	title: String?
	val  	imageUrl: String
	val		mediaTypeIcon: Int
	val		timeSince: String
	var		mediaType: MediaType
	fun 	contentIsLocked(): Boolean { return false }
	fun 	hasAccessTags(): Boolean { return false }
}
