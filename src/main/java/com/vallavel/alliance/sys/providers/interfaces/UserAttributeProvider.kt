package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.redux.state.UserState

import org.rekotlin.BlockSubscriber

/**
 * UserAttributeProvider manages user attributes and provides methods for setting, retrieving,
 * removing, and clearing attributes. Supports batch operations and updates the provider state.
 */
interface UserAttributeProvider {

    /**
     * Sets a user attribute as a key-value pair.
     *
     * @param key The attribute key to set.
     * @param value The value to be associated with the key.
     */
    fun setAttribute(key: String, value: Any?) {}

    /**
     * Sets multiple user attributes in a batch.
     *
     * @param attributes A map containing key-value pairs to set.
     */
    fun setAttributes(attributes: Map<String, Any?>) {
        // Each key goes through setAttribute, so an override of setAttribute changes the batch
        // behaviour too; null values are passed on as they are.
        attributes.keys.forEach { key ->
            setAttribute(key, attributes[key])
        }
    }

    /**
     * Retrieves an attribute for a specified key.
     *
     * @param key The attribute key to retrieve.
     * @return The value associated with the key, or an empty string if not found.
     */
    fun getAttribute(key: String): Any? = ""

    /**
     * Retrieves multiple attributes for a list of keys.
     *
     * @param keys List of attribute keys to retrieve.
     * @return A map containing attribute values for each requested key.
     */
    fun getAttributes(keys: List<String>): Map<String, Any?>? = LinkedHashMap()

    /**
     * Checks if an attribute exists for a given key.
     *
     * @param key The attribute key to check.
     * @return True if the attribute exists, otherwise false.
     */
    fun hasAttribute(key: String): Boolean = false

    /**
     * Removes an attribute associated with a given key.
     *
     * @param key The attribute key to be removed.
     */
    fun removeAttribute(key: String) {}

    /**
     * Removes multiple attributes associated with a list of keys.
     *
     * @param keys List of attribute keys to be removed.
     */
    fun removeAttributes(keys: List<String>) {}

    /**
     * Clears all attributes managed by the provider.
     */
    fun clearAttributes() {}

    /**
     * Returns the user ID associated with the user attributes.
     *
     * @return The user ID or null if not set.
     */
    fun getUUID(): String? = null

    /**
     * Returns a BlockSubscriber for tracking user state changes.
     */
    val userSubscriber: BlockSubscriber<UserState>

    /**
     * Updates the provider with the latest user state.
     *
     * @param state The latest user state from the redux store.
     */
    fun updateProviderAttributes(state: UserState) {}
}
