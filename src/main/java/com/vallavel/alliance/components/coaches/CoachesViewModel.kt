/*
 * Sets up the person view model for the coach roster, then rebuilds the result list with those
 * settings.
 */
package com.vallavel.alliance.components.coaches

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.viewmodel.PersonViewModel

class CoachesViewModel : PersonViewModel() {

    init {
        mSubscriptionName = "coach-roster"
        mPersonType = PersonType.coach
        recomputeResultList()
    }
}
