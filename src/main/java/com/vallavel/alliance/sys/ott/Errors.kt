/*
 * Carries optional activity, stack and message string lists, all null by default.
 */
package com.vallavel.alliance.sys.ott

data class Errors(
    val activity: List<String>? = null,
    val stack: List<String>? = null,
    val messages: List<String>? = null,
) {
}
