/*
 * Mirrors the app's user data into Rover's user info store. When it is built, it subscribes to the
 * main store's user state, and each change calls updateProviderAttributes. That method copies
 * favorite team, names and audiences from UserProvider. Every read and write first resolves the
 * Rover container. When no container exists, writes do nothing and reads return null, false or a
 * fallback.
 */
package com.vallavel.alliance.sdks.rover.providers

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.interfaces.UserAttributeProvider
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.user.UserProvider
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.UserInfoInterface
import io.rover.sdk.core.platform.DeviceIdentificationInterface
import java.lang.ref.WeakReference
import org.rekotlin.BlockSubscriber

class RoverUserAttributeProvider(
) : UserAttributeProvider {
    /**
     * Null states are ignored. The attribute values come from UserProvider, not from newState.
     */
    override val userSubscriber: BlockSubscriber<UserState> = BlockSubscriber { newState ->
        val providerRef = WeakReference(this).get()
        newState?.let {
            providerRef?.updateProviderAttributes(newState)
        }
    }

    /**
     * The first skipRepeats filters repeated AppState values and the second filters repeated
     * userState values, so the subscriber fires only when userState changes.
     */
    init {
        // Push user attributes to Rover whenever the user state changes
        CoreModule.mainStore.subscribe(userSubscriber) { subscription ->
            subscription.skipRepeats().select { state: AppState -> state.userState }.skipRepeats()
        }
    }

    /**
     * A null value deletes the key instead of storing null. For example, setAttribute("last_name",
     * null) removes last_name.
     */
    override fun setAttribute(key: String, value: Any?) {
        value?.let {
            Rover.failableShared?.let { container ->
                container.resolveSingletonOrFail(UserInfoInterface::class.java)?.update {
                    it[key] = value
                }
            }
        } ?: run {
            removeAttribute(key)
        }
    }

    /**
     * Nests the value under subKey. For example, attribute "a", subKey "b" and value 1 store {"a":
     * {"b": 1}}, replacing any existing "a" entry.
     */
    private fun setAttributeWithHash(attribute: String, subKey: String = "",  value: Any?) {
        value?.let {
            Rover.failableShared?.let { container ->
                container.resolveSingletonOrFail(UserInfoInterface::class.java)?.update {
                    it[attribute] = hashMapOf(subKey to value)
                }
            }
        } ?: run {
            removeAttribute(attribute)
        }
    }

    /**
     * getValue throws for a missing key, and the catch turns that into "". When no container
     * exists, calling toString on the null chain gives the text "null".
     */
    override fun getAttribute(key: String): Any {
        return try {
            Rover.failableShared?.resolveSingletonOrFail(UserInfoInterface::class.java)?.currentUserInfo?.getValue(key).toString()
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Returns a mutable copy of the whole user info map. It is null without a Rover container.
     */
    override fun getAttributes(keys: List<String>):  MutableMap<String, Any>? {
        return Rover.failableShared?.resolveSingletonOrFail(UserInfoInterface::class.java)?.currentUserInfo?.toMutableMap()
    }

    override fun clearAttributes() {
        Rover.failableShared?.let { container ->
            container.resolveSingletonOrFail(UserInfoInterface::class.java)?.clear()
        }
    }

    override fun removeAttribute(key: String) {
        Rover.failableShared?.let { container ->
            container.resolveSingletonOrFail(UserInfoInterface::class.java)?.update {
                it.remove(key)
            }
        }
    }

    /**
     * Each key is removed with its own update call.
     */
    override fun removeAttributes(keys: List<String>) {
        keys.forEach { attribute ->
            removeAttribute(attribute)
        }
    }

    private fun getUserAttribute(attribute: String) : String {
        return try {
            Rover.failableShared?.resolveSingletonOrFail(UserInfoInterface::class.java)?.currentUserInfo?.getValue(attribute).toString()
        } catch (e: Exception) {
            return ""
        }
    }

    override fun getUUID(): String? {
        return Rover.failableShared?.resolveSingletonOrFail(DeviceIdentificationInterface::class.java)?.installationIdentifier
    }

    /**
     * favorite_team, first_name and last_name go through setAttribute, so a null value removes
     * that key.
     */
    override fun updateProviderAttributes(state: UserState) {
        setAttribute("favorite_team", UserProvider.favoriteTeam)
        setAttribute("first_name", UserProvider.firstName)
        setAttribute("last_name", UserProvider.lastName)
        setAudiences()
    }

    /**
     * The audiences list is stored as is, so the stored value can be null.
     */
    private fun setAudiences() {
        val audiencesList = UserProvider.audiences
        Rover.failableShared?.let { container ->
            container.resolveSingletonOrFail(UserInfoInterface::class.java)?.update {
                it["audiences"] = audiencesList
            }
        }
        // Reads the stored audiences back; the value itself is not used
        val userAudiences: Any? = Rover.failableShared?.resolveSingletonOrFail(UserInfoInterface::class.java)?.currentUserInfo?.getValue("audiences")
    }

    /**
     * Missing user info counts as an empty map. Without a Rover container the result is false.
     */
    override fun hasAttribute(key: String): Boolean {

        Rover.failableShared?.let { container ->
            val currentUserInfo = container.resolveSingletonOrFail(UserInfoInterface::class.java)?.currentUserInfo ?: mapOf()
            return currentUserInfo.containsKey(key)
        }
        return false
    }

}
