/*
 * Origin of a purchase event, where each constant supplies its own short code and FanReach yields
 * fr.
 */
package com.vallavel.alliance.sys.redux.state

enum class PurchaseEventSource {
    FanReach {
        override fun abbreviation(): String {
            return "fr"
        }
    },
    NoSource {
        // NoSource has no code, so callers get null here and must handle it.
        override fun abbreviation(): String? {
            return null
        }
    };

    abstract fun abbreviation(): String?
}
