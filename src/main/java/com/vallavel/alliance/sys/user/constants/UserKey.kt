/*
 * Groups the string keys used for user data into nested enums: Base names the top-level maps, and
 * the other enums name the fields inside one of those maps. Each constant carries its key in
 * `string`; Base, UserProperties, Shared, App and Cleeng also return it from toString. The
 * companion getUpdateKey functions join a Base key and a field key with a dot into the field paths
 * that the helpers put into UpdateFirestoreUserDataWithFieldPaths maps.
 */
package com.vallavel.alliance.sys.user.constants

object UserKey {

    /**
     * Top-level keys of the user data maps. toString returns `string`, and getUpdateKey relies on
     * that when it interpolates a Base constant into a template.
     */
    enum class Base(val string: String) {
        INSTALLATION_ID("installation_id"),
        PUSH_ID("push_id"),
        FCM_TOKEN("fcm_token"),
        ANALYTICS_ID("analytics_app_instance_id"),
        FIREBASE_ID("firebase_user_id"),
        ADVERTISING_ID("advertising_id"),
        TICKETING_ID("ticketing_id"),
        SUBSCRIBER_ID("subscriber_id"),
        DEVICE_ID("device_id"),
        APP("app"),
        USER_PROPERTIES("user_properties"),
        TICKETMASTER("ticketmaster"),
        SEATGEEK("seatgeek"),
        GIGYA("gigya"),
        AXS("axs"),
        ADOBE("adobe"),
        CLEENG("cleeng");

        override fun toString(): String {
            return this.string
        }
    }

    /**
     * Field names inside the user_properties map. SUBSCRIBER_CODES is stored under
     * "subscriber_plans", so here the constant name and its key differ.
     */
    enum class UserProperties(val string: String) {
        USER_ID("user_id"),
        TICKETING_ID("ticketing_id"),
        LEAGUE_ID("league_id"),
        SUBSCRIBER_ID("subscriber_id"),
        IN_VENUE("in_venue"),
        LOGGED_IN("logged_in"),
        LOGGED_INTO("logged_into"),
        SUBSCRIBER_CODES("subscriber_plans"),
        SUBSCRIBED("subscribed");

        override fun toString(): String {
            return this.string
        }

        companion object {
            /**
             * Prefixes any key with the Base key and a dot, without checking that the key belongs
             * to this enum; getUpdateKey("logged_in") gives "user_properties.logged_in".
             */
            fun getUpdateKey(key: String): String {
                return "${Base.USER_PROPERTIES}.$key"
            }
        }
    }

    /**
     * Field names reused inside several nested maps rather than at the top level, for example the
     * logged_in, first_name and email entries that AXSHelper writes in its axs maps.
     */
    enum class Shared(val string: String) {
        LOGGED_IN("logged_in"),
        ACCESS_TAGS("access_tags"),
        TOKEN("token"),
        TOKEN_TIME("token_retrieved_at"),
        FIRST_NAME("first_name"),
        LAST_NAME("last_name"),
        FAVORITE_TEAM("favorite_team"),
        DISPLAY_NAME("display_name"),
        EMAIL("email");

        override fun toString(): String {
            return this.string
        }
    }

    enum class App(val string: String) {
        OS("os"),
        LOCALE("device_locale"),
        VERSION("version"),
        LAST_CONFIG_UPDATE("last_config_update"),
        LOCATION_COUNTRY("location_country"),
        LOCATION_STATE("location_state"),
        LOCATION_CITY("location_city"),
        LAST_OPENED("last_opened"),
        LOCATION_ON("location_on"),
        NOTIFICATIONS_ON("notification_on"),
        LOGGING_VERBOSITY("logging_verbosity"),
        REMOTECONFIG_TAGS("remoteconfig_audience_tags"),
        HIVEMIND_TAGS("hivemind_tags"),
        CONNECTION_TYPE("connection_type"),
        LANGUAGE("language"),
        BUILD_NAME("build_name"),
        CARRIER_NAME("carrier_name"),
        AUDIENCES("audiences"),
        URL_AUDIENCES("url_safe_audiences"),
        PUSH_TOPICS("push_topics"),
        PRIVACY_STATE("privacy_state");

        companion object {
            /**
             * Builds paths under the app map, e.g. getUpdateKey("version") gives "app.version".
             */
            fun getUpdateKey(key: String): String {
                return "${Base.APP}.$key"
            }
        }

        override fun toString(): String {
            return this.string
        }
    }

    /**
     * Adobe, Axs, Ticketmaster, Gigya and SeatGeek do not override toString, so callers read
     * `.string`; interpolating a constant directly would give its name, such as ECID, not "ecid".
     */
    enum class Adobe(val string: String) {
        ECID("ecid"),
        RSID("rsid"),
        SITE_NAME("site_name");

        companion object {
            /**
             * getUpdateKey(Adobe.RSID.string) yields "adobe.rsid".
             */
            fun getUpdateKey(key: String): String {
                return "${Base.ADOBE}.$key"
            }
        }
    }

    enum class Axs(val string: String) {
        ID("id");

        companion object {
            fun getUpdateKey(key: String): String {
                return "${Base.AXS}.$key"
            }
        }
    }

    enum class Ticketmaster(val string: String) {
        TICKETING_ID("ticketing_id");

        companion object {
            fun getUpdateKey(key: String): String {
                return "${Base.TICKETMASTER}.$key"
            }
        }
    }

    enum class Gigya(val string: String) {
        UID("uid"),
        TRIAL_STATUS("trial_status"),
        AUTH_STATUS("auth_status"),
        HASHED_EMAIL("hashed_email");

        companion object {
            fun getUpdateKey(key: String): String {
                return "${Base.GIGYA}.$key"
            }
        }
    }

    enum class SeatGeek(val string: String) {
        CRM_ID("crm_id");

        companion object {
            fun getUpdateKey(key: String): String {
                return "${Base.SEATGEEK}.$key"
            }
        }
    }

    enum class Cleeng(val string: String) {
        SUBSCRIBER_ID("subscriber_id"),
        EXTERNAL_ID("external_id"),
        CURRENCY("currency"),
        COUNTRY("country"),
        LOCALE("locale"),
        /**
         * This key does not match its constant name: Cleeng.getUpdateKey(Cleeng.TOKEN.string)
         * gives "cleeng.alliance_cleeng_token".
         */
        TOKEN("alliance_cleeng_token");

        override fun toString(): String {
            return this.string
        }

        companion object {
            fun getUpdateKey(key: String): String {
                return "${Base.CLEENG}.$key"
            }
        }
    }
}
