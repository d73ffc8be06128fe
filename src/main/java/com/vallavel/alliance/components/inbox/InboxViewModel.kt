/*
 * Both load paths feed one loader. It runs in viewModelScope, gathers the messages of the given
 * providers that are not deleted, reports them as viewed to each provider, sorts them newest
 * first, and publishes the list along with its size. A deletion edits that same published list in
 * place and tells the message's own provider to delete it.
 */
package com.vallavel.alliance.components.inbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.InboxMessage
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.MessageInboxProvider
import kotlinx.coroutines.launch

/**
 * The messages of one inbox provider, or of all of them, newest first.
 */
class InboxViewModel : ViewModel() {

    var mComponent: Component? = null

    /** The list shown; a deletion removes its row in place, so the adapter stays in step. */
    val mMessages = MutableLiveData<MutableList<InboxMessage>>()

    /**
     * Set to the list size after every load and every deletion.
     */
    val messageCount = MutableLiveData<Int>()

    fun loadInbox() {
        load(ProviderManager.getInboxProviders())
    }

    fun loadInboxWithProvider(key: String) {
        // An unknown key yields an empty provider list, so the inbox loads empty.
        load(listOfNotNull(ProviderManager.getInboxProvider(key)))
    }

    fun deleteItemAtPosition(position: Int) {
        val messages = mMessages.value ?: return
        // A position outside the list, such as -1, is ignored.
        if (position !in messages.indices) return
        // The held list is mutated without emitting a new value, so observers of mMessages are not
        // notified. Only messageCount changes.
        val message = messages.removeAt(position)
        // If no provider is registered under the message's name, the row is still removed locally.
        providerOf(message)?.deleteMessage(message)
        messageCount.value = messages.size
    }

    private fun load(providers: List<MessageInboxProvider>) {
        viewModelScope.launch {
            val messages = providers.flatMap { provider ->
                provider.getInboxMessages().filterNot { it.deleted }.also { provider.trackInboxMessagesViewed(it) }
            }.sortedByDescending { it.time }.toMutableList()
            mMessages.value = messages
            // Both values are set from the main coroutine context of viewModelScope.
            messageCount.value = messages.size
        }
    }

    companion object {
        /** The provider a message came from, registered under its lower-case name. */
        fun providerOf(message: InboxMessage): MessageInboxProvider? =
            ProviderManager.getInboxProvider(message.provider.name.lowercase())
    }
}
