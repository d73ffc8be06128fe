/*
 * Maps a component's person_type configuration string to a PersonType, giving null for a null
 * component or a missing value.
 */
package com.vallavel.alliance.data.util

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.configuration.Component

object		ComponentUtil {

	fun 	getPersonTypeFromComponent(component: Component?) : PersonType? {
		return component?.getStringConfigurationOrNull("person_type")?.let {
				// Matching is exact and case-sensitive, so any other string, such as "Coach",
				// yields null.
				when (it) {
					"coach"        	-> PersonType.coach
					"cheerleader"  	-> PersonType.cheerleader
					else           	-> null
				}
			}
	}
}
