/*
 * Holds the toolbar logo URL and text as LiveData. The setters post values, so they may be called
 * off the main thread, and they return the view model for chaining; toolbarState defaults to LOGO.
 */
package com.vallavel.alliance.components.actionbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ActionbarViewModel : ViewModel() {
    val liveUrl = MutableLiveData<String>()
    val liveText = MutableLiveData<String>()

    var toolbarState: ToolbarState = ToolbarState.LOGO

    enum class ToolbarState {
        LOGO, TITLE
    }

    fun setLogoUrl(url: String): ActionbarViewModel = apply { liveUrl.postValue(url) }

    fun setupToolbarText(text: String): ActionbarViewModel = apply { liveText.postValue(text) }
}
