/*
 * Contract with one method, track(), for views; each implementer defines what it does.
 */
package com.vallavel.alliance.ui.interfaces

interface TrackableView {
    fun track()
}
