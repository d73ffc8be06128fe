/*
 * Holds one configuration entry as a raw string value plus a castValueAs tag that decides how
 * readers interpret it. box builds an entry only from a base-component configuration item,
 * defaulting the name to empty and the type to string. The color and json checks compare
 * castValueAs exactly, while the foreign-key check ignores case.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.fragment.BaseComponentFragment
import com.vallavel.alliance.config.fragment.ConfigurationFragment
import com.vallavel.alliance.sys.util.ColorParser

import org.apache.commons.lang3.math.NumberUtils

class Configuration constructor() {

    var id: String? = null

    var value: String? = null

    var systemName: String = ""

    var castValueAs: String = ""

    fun getLongValue(): Long? {
        return try {
            // A non-numeric value gives 0 rather than null, and a null value makes the !! throw,
            // which is not caught.
            value!!.toLong()
        } catch (e: NumberFormatException) {
            0L
        }
    }

    val isColor: Boolean
        get() {
            return castValueAs == "color"
        }

    val isJson: Boolean
        get() {
            return castValueAs == "json"
        }

    /**
     * Gets the color value of the configuration.
     * @return The color value as an integer.
     */
    fun getColorValue(): Int {
        return ColorParser.parseColorString(value)
    }

    val isForeignKey: Boolean
        get() = castValueAs.equals(
            "foreign_key",
            ignoreCase = true
        ) && NumberUtils.isParsable(value)

    companion object {

        @JvmStatic
        fun box(pItem: Any?): Configuration? {
            return Configuration.getFragmentFromItem(pItem)
                ?.let { fragment ->
                    Configuration().apply {
                        id = fragment.id
                        systemName = fragment.system_name ?: ""
                        value = fragment.value
                        castValueAs = fragment.cast_value_as ?: "string"
                    }
                }
        }


        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): ConfigurationFragment? {
            val fragment: ConfigurationFragment? =
                when (mItem) {
                    null -> null
                    is BaseComponentFragment.Configuration -> mItem.configurationFragment
                    else -> null
                }
            return fragment
        }
    }
}
