/*
 * Sets up the shared person model for cheerleaders by setting its subscription name and person
 * type, then builds an initial result list during construction.
 */
package com.vallavel.alliance.components.cheerleaders

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.viewmodel.PersonViewModel

class CheerleaderRosterViewModel : PersonViewModel() {
    init {
        mSubscriptionName = "cheerleader-roster"
        mPersonType = PersonType.cheerleader

        recomputeResultList()
    }
}
