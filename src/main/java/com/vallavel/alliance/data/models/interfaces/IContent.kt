/*
 * Describes content with an id and accessibility text, where tags and media source default to null
 * and hiding defaults to false.
 */
package com.vallavel.alliance.data.models.interfaces

interface IContent  :  Trackable {
	var 	id: String
	val 	tags: String? get()         = null
	val 	accessibilityText: String?
	fun		isHidden(): Boolean			= false
	val		mediaSource: String?		get() = null
}
