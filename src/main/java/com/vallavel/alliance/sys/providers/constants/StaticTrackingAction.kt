/*
 * Exposes one compile-time string constant through a singleton object.
 */
package com.vallavel.alliance.sys.providers.constants

object StaticTrackingAction {
    const val MENU: String = "Menu"
}
