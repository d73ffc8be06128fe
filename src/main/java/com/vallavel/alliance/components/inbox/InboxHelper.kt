/*
 * isInboxView decides from a link host alone. openInboxView starts the inbox screen with that host
 * as its component key. getCombinedInboxCount converts each provider's callback into a suspension
 * and totals the counts.
 */
package com.vallavel.alliance.components.inbox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.providers.ProviderManager
import kotlinx.coroutines.CompletableDeferred

/**
 * Routes the inbox hosts to [InboxActivity] and counts the unread messages of the inbox providers.
 */
object InboxHelper {

    /**
     * The host must match one of these exactly, including case.
     */
    private val inboxKeys = setOf("inbox", "rover_inbox", "lava_inbox", "sfmc_inbox")

    fun isInboxView(host: String): Boolean = host in inboxKeys

    /**
     * Opens the inbox named by [host] with the link's parameters.
     */
    fun openInboxView(context: Context, host: String, uri: Uri, bundle: Bundle) {
        val intent = Intent(context, InboxActivity::class.java).apply {
            // The bundle is added first, so the host replaces any component_lookup_key that the
            // bundle already carries.
            putExtras(bundle)
            putExtra("component_lookup_key", host)
        }
        context.startActivity(intent)
    }

    /**
     * The unread messages of every inbox provider that counts them, added up.
     */
    suspend fun getCombinedInboxCount(): Int =
        ProviderManager.getInboxProviders().sumOf { provider ->
            val count = CompletableDeferred<Int>()
            // Providers are queried one after another. Each one must call back before the next is
            // asked, and with no providers the total is 0.
            provider.getUnreadMessageCount { count.complete(it) }
            count.await()
        }
}
