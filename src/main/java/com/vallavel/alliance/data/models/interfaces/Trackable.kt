/*
 * Declares a mutable analytics id and title, either of which may be null.
 */
package com.vallavel.alliance.data.models.interfaces

interface Trackable {
	var analyticsId : String?
	var analyticsTitle : String?
}
