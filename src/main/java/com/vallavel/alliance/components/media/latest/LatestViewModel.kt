package com.vallavel.alliance.components.media.latest

import com.vallavel.alliance.components.media.MediaViewModel

class LatestViewModel : MediaViewModel() {

    init {
        // latest subscription name will always be blank
        mSubscriptionName = ""
    }
}
