package com.vallavel.alliance.sys.redux.actions

/**
 * This is the action that will inform the subscribers that the in venue status has been updated
 * to either 'isInVenue' or 'not in venue'
 *
 * @param isInVenue is now in venue or out of venue
 */
data class InVenueUpdated(
    val isInVenue: Boolean,
) : UserAction
