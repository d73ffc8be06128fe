/*
 * Contract letting callers set a menu view's drawable name, deep link and tint.
 */
package com.vallavel.alliance.ui.views.menu

interface ICustomMenuItem {
    var mDeepLink: String?
    fun setIdentifier(identifier: String?)
    fun setDeepLink(link: String?)
    var tintColor: Int?
}
