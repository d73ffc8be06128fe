/*
 * Collects the fixed key strings used to pass navigation data, split into nested Bundle,
 * QueryParams, Values and Keys groups. Each constant holds the exact text that is written and
 * later read back, so renaming a constant is harmless, but changing its string breaks any code
 * that still writes or reads the old text.
 */
package com.vallavel.alliance.constants

/**
 * All of the valid String values for navigation params
 */
object RoutingParams {

    /**
     * Several stored strings differ from their constant names, for example COMPONENT_ACTIVITY_KEY
     * is component_key, PURCHASE_RECEIPT is billing_offer_id and TRACKING_NAME is just name, so
     * always refer to the constant rather than retyping the text.
     */
    object Bundle {
        const val ARTICLE_FILTER_TYPE = "article_filter_type"
        const val CAME_FROM_APP_INTRO = "came_from_app_intro"
        const val DESTINATION_URL = "destination_url"
        const val COMPONENT_ACTIVITY_KEY = "component_key"
        const val COMPONENT_LOOKUP_KEY = "component_lookup_key"
        const val COMPONENT_URI_LOOKUP_KEY = "component_uri_lookup_key"
        const val FORCE_DEEPLINK = "force_initial_deeplink"
        const val GROUP_UUID = "group_uuid"
        const val HAS_UP_BUTTON = "has_up_button"
        const val HOST = "data_host"
        const val MEDIA_ID = "media_id"
        const val PERSONA_FILTER_BY = "persona_filter_by"
        const val PERSONA_FILTER_VALUE = "persona_filter_value"
        const val POSITION = "position"
        const val ROUTE_URL = "route_url"
        const val PURCHASE_RECEIPT = "billing_offer_id"
        const val SCHEDULE_TYPE = "schedule_type"
        const val TRACKING_NAME = "name"
        const val URI = "data_uri"
        const val WEBVIEW_TYPE = "webview_type"
        const val GALLERY_ID = "gallery_id"
        const val SELECT = "select"
        const val PHOTO_ID = "photo_id"
        const val TM_DETAIL_TYPE = "tm_detail_type"
        const val IS_AUDIO_RESUME = "is_resume"
        const val IS_AUDIO_STREAM = "is_audio_stream"
        const val IS_CHEERLEADER_MEDIA = "is_cheerleader_media"
    }

    /**
     * Parameter names are mostly lowercase snake_case, but MEDIA_TYPE is mediaType and
     * CLEENG_TOKEN is allianceCleengToken, so these two keep their mixed case.
     */
    object QueryParams {
        const val ACTION = "action"
        const val ALLOW_ROTATION = "allow_rotation"
        const val ANALYTICS_ID = "analytics_id"
        const val ANALYTICS_TITLE = "analytics_title"
        const val ANDROID_PACKAGE_NAME = "android_package_name"
        const val ATTRACTION_ID = "attraction_id"
        const val AUDIO_ID = "audio_id"
        const val CAME_FROM = "came_from"
        const val CATEGORY = "category"
        const val CLEENG_TOKEN = "allianceCleengToken"
        const val CLICK_TRACKING_LABELS = "click_tracking_labels"
        const val CLICK_TRACKING_NAME = "click_tracking_name"
        const val COLLECTION = "collection"
        /**
         * Holds the same text as Bundle.COMPONENT_LOOKUP_KEY, so this key string is identical in
         * both groups.
         */
        const val COMPONENT_LOOKUP_KEY = "component_lookup_key"
        const val CONTENT_TYPE = "content_type"
        const val DISABLE_PULL_TO_REFRESH = "disable_pull_to_refresh"
        const val EVENT_ID = "event_id"
        const val ID = "id"
        const val FORCE_CLICKS_OUT_OF_APP = "force_clicks_out_of_app"
        const val IS_DETAIL = "is_detail"
        const val LANGUAGE = "language_code"
        const val LEAGUE_CODE = "league_code"
        const val LINK = "link"
        const val MEDIA_TAG = "media_tag"
        const val MEDIA_TYPE = "mediaType"
        const val PERSONA_LOOKUP_KEY = "persona_lookup_key"
        const val QUERY = "query"
        const val SHARE_IMAGE = "share_image"
        const val SHARE_URL = "share_url"
        const val SHOW_BROWSER_BAR = "show_browser_bar"
        const val SHOW_CREATE_ACCOUNT = "show_create_account_link"
        const val SHOW_GAME_PLAYER = "show_game_player"
        const val SHOW_MODAL = "show_in_modal"
        const val SOURCE = "source"
        const val SSO = "sso"
        const val TEAM_CODE = "team_code"
        const val USER_TAGS = "tags"
        const val VENUE_ID = "venue_id"
        const val VIDEO_ID = "video_id"
    }

    /**
     * Parameter values travel as text, so booleans are written here as the lowercase strings true
     * and false.
     */
    object Values {
        const val TRUE = "true"
        const val FALSE = "false"
        const val EMPTY = ""
    }

    /**
     * SINGLE_PANE is the only key in this group, separate from the Bundle and QueryParams sets.
     */
    object Keys {
        const val SINGLE_PANE = "single_pane"
    }
}
