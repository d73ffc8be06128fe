/*
 * Builds the AllianceEnv configuration from string resources looked up through ResourceProvider.
 * loadEnvironment first reads the feature flags into Includes, then passes that object to the
 * per-integration loaders. Each loader reads its keys only when its flag is on, and otherwise
 * returns a parameter object built with no arguments. App and build parameters are always read,
 * and since the class holds no state, each call reads every resource again.
 */
package com.vallavel.alliance.sys.bootstrap.helpers

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.constants.AllianceEnv
import com.vallavel.alliance.sys.providers.constants.AppParameters
import com.vallavel.alliance.sys.providers.constants.BuildParameters
import com.vallavel.alliance.sys.providers.constants.IGIParameters
import com.vallavel.alliance.sys.providers.constants.Includes
import com.vallavel.alliance.sys.providers.constants.LogzParameters
import com.vallavel.alliance.sys.providers.constants.RoverParameters
import com.vallavel.alliance.sys.providers.constants.SFMCParameters

class EnvHelper {

    fun loadEnvironment(): AllianceEnv {
        // A flag is on only when the resource equals exactly "true". A missing key falls back to
        // "false", and values such as "TRUE" or "1" also count as off. The arguments are
        // positional, so their order must match the Includes constructor. The last flag is
        // different: it is set by the presence of LOGZ_TOKEN, not by an include key.
        val includes = Includes(
            "true" == ResourceProvider.getString("INCLUDE_TICKETMASTER_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_SEATGEEK_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_AXS_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_ADOBE_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_ROVER_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_LAVA_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_GOOGLE_ADS_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_GIGYA_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_FANMAKER_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_CUE_AUDIO_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_IGOTIT_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_ONETRUST_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_VENUENEXT_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_ZAPPAR_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_XENIAL", "false"),
            "true" == ResourceProvider.getString("INCLUDE_RUSHSPORTS_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_HLSR_CARNIVAL_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_YOUBORA_SDK", "false"),
            "true" == ResourceProvider.getString("INCLUDE_SALES_FORCE_MARKETING_CLOUD", "false"),
            ResourceProvider.getString("LOGZ_TOKEN", null) != null
        )

        val appParams = loadAppParameters()
        val buildParams = loadBuildParameters()
        // These loaders need includes to be built first, because their flag checks decide whether
        // their keys are read at all.
        val roverParams = loadRoverParameters(includes)
        val igiParams = loadIGIParameters(includes)
        val sfmcParams = loadSFMCParameters(includes)
        val logzParams = loadLogzParameters(includes)

        // The arguments are positional, and build parameters come before app parameters here,
        // unlike the load order above.
        return AllianceEnv(includes, buildParams, appParams, roverParams, logzParams, igiParams, sfmcParams)
    }

    private fun loadAppParameters() : AppParameters {
        // Missing entries fall back to fixed defaults. The universal-link value gets the https
        // scheme added in front, so the resource holds only the part after it. If that resource is
        // absent, the result is an empty string, not a bare scheme.
        return AppParameters(
            ResourceProvider.getString("AUTH_PROVIDER") ?: "ticketmaster",
            ResourceProvider.getString("PUSH_PROVIDER") ?: "rover",
            ResourceProvider.getString("LINK_BUILDER_UNIVERSAL_URL")?.let{"https://$it"} ?: "",
            ResourceProvider.getString("ALLIANCE_CONFIG_LANGUAGES") ?: "en"
        )
    }

    private fun loadBuildParameters() : BuildParameters {
        // These values are read by compiled resource id rather than by name, and no fallback
        // values are applied here.
        return BuildParameters(
            ResourceProvider.getString(R.string.ALLIANCE_APP_ID),
            ResourceProvider.getString(R.string.ALLIANCE_RELEASE_ID),
            ResourceProvider.getString(R.string.ALLIANCE_VERSION_CODE),
            ResourceProvider.getString(R.string.ALLIANCE_PRODUCT_VERSION_NUMBER),
            ResourceProvider.getString(R.string.ALLIANCE_ANDROID_PACKAGE_NAME)
        )
    }

    private fun loadRoverParameters(includes: Includes) : RoverParameters {
        // Both keys are read with getStringNotNull, but only when the rover flag is on, so a
        // disabled integration never needs these resources defined.
        return if (includes.rover) {
            RoverParameters(
                ResourceProvider.getStringNotNull("ROVER_ACCOUNT_TOKEN"),
                ResourceProvider.getStringNotNull("JUDO_ASSOCIATED_DOMAIN")
            )
        } else {
            RoverParameters()
        }
    }

    private fun loadLogzParameters(includes: Includes) : LogzParameters {
        return if (includes.logz) {
            // This branch is reached only when LOGZ_TOKEN was found while building Includes, so
            // the same key is read a second time here.
            LogzParameters(
                ResourceProvider.getStringNotNull("LOGZ_TOKEN")
            )
        } else {
            LogzParameters()
        }
    }

    private fun loadIGIParameters(includes: Includes) : IGIParameters {
        return if (includes.igi) {
            // Unlike the Rover and SFMC loaders, the key and subdomain use the nullable lookup, so
            // they may be absent. The sandbox flag follows the same exact-"true" rule as the
            // include flags.
            IGIParameters(
                "true" == ResourceProvider.getString("I_GOT_IT_USE_SANDBOX", "false"),
                ResourceProvider.getString("I_GOT_IT_API_KEY"),
                ResourceProvider.getString("I_GOT_IT_SUBDOMAIN")
            )
        } else IGIParameters()
    }

    private fun loadSFMCParameters(includes: Includes) : SFMCParameters {
        // All five keys use the required lookup, but they are read only when the sfmc flag is on.
        return if (includes.sfmc) {
            SFMCParameters(
                ResourceProvider.getStringNotNull("SFMC_APP_ID"),
                ResourceProvider.getStringNotNull("SFMC_ACCESS_TOKEN"),
                ResourceProvider.getStringNotNull("SFMC_ACCOUNT_MID"),
                ResourceProvider.getStringNotNull("SFMC_APP_ENDPOINT"),
                ResourceProvider.getStringNotNull("SFMC_FCM_SENDER_ID")
            )
        } else SFMCParameters()
    }
}
