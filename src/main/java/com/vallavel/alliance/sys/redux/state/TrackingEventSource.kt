/*
 * Origin of a tracking event; all three constants return the same code, fr, so abbreviation()
 * cannot tell them apart.
 */
package com.vallavel.alliance.sys.redux.state

enum class TrackingEventSource {
    FanReach {
        override fun abbreviation(): String {
            return "fr"
        }
    },
    NoSource {
        override fun abbreviation(): String {
            return "fr"
        }
    },
    FanCatch {
        override fun abbreviation(): String {
            return "fr"
        }
    };

    abstract fun abbreviation(): String
}
