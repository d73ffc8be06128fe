/*
 * Holds the observable text and flags for the account center header and refreshes them from SSO
 * state and component configuration. update first sets showAuth and isLoggedIn synchronously. It
 * then fills firstLine and secondLine through either the auth path or the non-auth path. Finally
 * it takes the two heading titles from the persona menu component when one is given. The line
 * texts are posted, so observers may see them after the flags have changed.
 */
package com.vallavel.alliance.components.accountcenter

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil

class AccountCenterState {
    val isLoggedIn = MutableLiveData<Boolean>()
    val showMenu = MutableLiveData<Boolean>()
    val showAuth = MutableLiveData<Boolean>()
    val firstLine = MutableLiveData<String?>()
    val secondLine = MutableLiveData<String?>()

    var titleFirst: String = ""
    var titleSecond: String = ""

    fun update(
        authEnabled: Boolean,
        accountCenterComponent: Component?,
        personaMenuComponent: Component?
    ) {

        // Assigning to LiveData.value must happen on the main thread, so update has to be called
        // from it.
        showAuth.value = SSOProvider.isSSOEnabled()
        this.isLoggedIn.value = SSOProvider.ssoAuthProvider.isLoggedIn()

        if (authEnabled) {
            setupForEnabledAuth(accountCenterComponent)
        } else {
            setupNonAuthUI(accountCenterComponent)
        }


        if (personaMenuComponent != null) {
            titleFirst =
                personaMenuComponent.getStringConfiguration("account_center_heading_first")
                    ?: titleFirst
            // The stored value gets a leading space; when the key is absent, the space is added in
            // front of the previous titleSecond.
            titleSecond =
                " " + (personaMenuComponent.getStringConfiguration("account_center_heading_second") ?: titleSecond)
        }
    }

    private fun setupForEnabledAuth(accountCenterComponent: Component?) {
        // This reads the value that update assigned just before, so it reflects the current SSO
        // login state.
        if (isLoggedIn.value == true) {
            val stringParams = mutableMapOf<String, Any?>()
            // The current user is exposed under the key "user" for parameter resolution in the
            // configured messages.
            stringParams["user"] = UserProvider.user

            val line1Part1 = ReflectionUtil.resolveParametersInString(
                accountCenterComponent?.getStringConfiguration("top_line_logged_in_message_part_1"),
                stringParams
            )
            val line1Part2 = ReflectionUtil.resolveParametersInString(
                accountCenterComponent?.getStringConfiguration("top_line_logged_in_message_part_2"),
                stringParams
            )
            var loggedInTopLine = line1Part1
            // An empty second part leaves the top line as part 1 alone; otherwise the delimiter is
            // placed between them, as in "Hi Ann" + " | " + "Member".
            if (line1Part2.isNotEmpty()) {
                loggedInTopLine =
                    line1Part1 + " " + accountCenterComponent?.getStringConfiguration("top_line_logged_in_delimiter") + " " + line1Part2
            }

            firstLine.postValue(loggedInTopLine)
            // "My Account" is used when the component or its key gives no bottom line.
            secondLine.postValue(
                accountCenterComponent?.getStringConfiguration("bottom_line_logged_in_message")
                    ?: "My Account"
            )
        } else {
            // The logged-out texts use the OrNull lookups, so a missing key posts null.
            firstLine.postValue(
                accountCenterComponent?.getStringConfigurationOrNull("top_line_logged_out_message")
            )
            secondLine.postValue(
                accountCenterComponent?.getStringConfigurationOrNull("bottom_line_logged_out_message")
            )
        }
    }

    /**
     * With auth disabled, only the default messages are shown, whatever the login state is.
     */
    private fun setupNonAuthUI(accountCenterComponent: Component?) {
        firstLine.postValue(
            accountCenterComponent?.getStringConfigurationOrNull("top_line_default_message")
        )
        secondLine.postValue(
            accountCenterComponent?.getStringConfigurationOrNull("bottom_line_default_message")
        )
    }
}
