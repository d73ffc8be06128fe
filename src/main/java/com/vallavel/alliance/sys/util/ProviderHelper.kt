/*
 * Fans each call out to every provider or credential manager that ProviderManager returns, so one
 * call updates them all.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.constants.TicketingProvider
import com.vallavel.alliance.sys.providers.ProviderManager

object ProviderHelper {

  fun markAllNotificationsAsRead() {
    for (provider in ProviderManager.getInboxProviders()) {
      provider.markAllMessagesAsRead()
    }
  }

  @JvmStatic
  fun ticketingLoginWithCredentials(
    source: TicketingProvider,
    memberId: String,
    firstName: String? = null,
    lastName: String? = null,
    email: String? = null,
  ) {
    for (manager in ProviderManager.getTicketingCredentialManagers()) {
      // Every manager's ticketingProvider gets the same source and fields; name and email are
      // passed as null when the caller omits them.
      manager.ticketingProvider.setCredentials(source, memberId, firstName, lastName, email)
    }
  }

  @JvmStatic
  fun ticketingLogout(source: TicketingProvider) {
    for (manager in ProviderManager.getTicketingCredentialManagers()) {
      // Clears the credentials for source on each manager, mirroring the login loop.
      manager.ticketingProvider.clearCredentials(source)
    }
  }
}
