/*
 * Tracking action carrying an id, title and opt-in flag; all three are mutable and must be passed.
 */
package com.vallavel.alliance.sys.redux.actions

data class NotificationSwitchAction(
    var id: String?,
    var title: String?,
    var optIn: Boolean?) : TrackingAction
