/*
 * Holds the string keys used to look up color settings and a few helpers that build compound keys
 * from them. A key is either a bare name such as "primary" or a dotted path whose first segment
 * names a settings section, such as "style_config.primary_color". Nested objects gather keys that
 * share a section prefix. The helpers prepend a component's lookupKey, or a raw key, with the same
 * dot separator. Some helpers also join two keys with a comma into one string, and callers pass
 * the result wherever a key is expected.
 */
package com.vallavel.alliance.sys.providers.constants

import com.vallavel.alliance.data.models.configuration.Component

object AllianceColor {
    /**
     * Values are compared as exact strings, so casing and underscores must match the configuration
     * source character for character.
     */
    const val PRIMARY: String = "primary"
    const val PRIMARY_COLOR: String = "style_config.primary_color"
    const val SECONDARY: String = "secondary"
    const val TERTIARY: String = "tertiary"
    const val SECONDARY_COLOR: String = "style_config.secondary_color"
    const val PRIMARYTEXT: String = "primary_text"
    /**
     * These two values are in PascalCase, unlike the snake_case keys around them, and must be used
     * exactly as written.
     */
    const val CONTENT_TEXT_COLOR: String = "PrimaryContentText"
    const val BACKGROUND_COLOR: String = "background_color"
    const val DATETEXT: String = "TimeSinceText"
    const val NAME_TEXT_COLOR: String = "name_text_color"

    const val TOOLBAR_ICON_TINT: String = "style_config.top_bar_icon_tint"
    const val TAB_TEXT_ACTICE: String = "style_config.active_tab_text"
    const val TAB_TEXT_INACTIVE: String = "style_config.inactive_tab_text"

    const val TAB: String = "style_config.tab_background_color"
    const val TOOLBAR: String = "style_config.toolbar_background_color"

    const val BOTTOM_TAB_FOREGROUND_ACTIVE: String = "style_config.bottom_tab_nav_active_foreground_color"
    const val BOTTOM_TAB_FOREGROUND: String = "style_config.bottom_tab_nav_inactive_foreground_color"
    const val BOTTOM_TAB_BACKGROUND: String = "style_config.bottom_tab_nav_background_color"

    /**
     * These schedule header keys carry no section prefix, while the LeagueSchedule and
     * TeamSchedule objects below hold prefixed header keys under their own sections.
     */
    const val SCHEDULE_HEADER_TEXT: String = "schedule_group_header_text_color"
    const val SCHEDULE_HEADER_BG: String = "schedule_group_header_background_color"
    const val FOOTER: String = "persona_menu.footer_background"
    const val FOOTER_BORDER: String = "persona_menu.footer_border"
    const val PERSONA_SELECTOR_INNER: String = "persona_menu.persona_selector_inner_border"
    const val PERSONA_SELECTOR: String = "persona_menu.persona_selector_background"
    const val PERSONA_SELECTOR_OUTER: String = "persona_menu.persona_selector_outer_border"
    const val ACCOUNT_CENTER_BORDER: String = "persona_menu.account_center_border"
    const val ACCOUNT_CENTER: String = "persona_menu.account_center_background"
    /**
     * The media key is bare, while INLINE_AD and FLOATING_AD sit under the "ad_config" section.
     */
    const val MEDIA_INLINE_AD: String = "media_detail_listing_ad_background"
    const val INLINE_AD: String = "ad_config.inline_ad_background"
    const val FLOATING_AD: String = "ad_config.footer_ad_background"
    const val ACCENT_COLOR: String = "style_config.accent_color"
    const val LOYALTY_PITCH_BUTTON: String = "loyalty_setup.button_text_color"
    const val ONBOARDING_PITCH_BUTTON: String = "onboarding_pitch.button_text_color"
    const val PLAYER_NAME_COLOR: String = "player_name_text_color"
    const val PLAYER_BORDER_COLOR: String = "player_border_color"
    const val GAME_WIN_SCORE_COLOR: String = "game_win_score_color"
    const val GAME_LOSE_SCORE_COLOR: String = "game_lose_score_color"

    /**
     * Nested objects are reached through the outer one, for example
     * AllianceColor.Subscription.BackgroundColor, and each holds keys under a single section
     * prefix.
     */
    object AnimatedSplash {
        const val BackgroundColor: String = "app_config.animation_splash_background_color"
    }

    object Subscription {
        const val BackgroundColor: String = "subscribe_pitch.background_color"

        const val CardHeaderBackgroundColor: String = "subscribe_pitch.card_border_header_background_color"

        const val CardHeaderTextColor: String = "subscribe_pitch.card_header_text_color"

        const val CardBackgroundColor: String = "subscribe_pitch.card_background_color"

        const val CardTextColor: String = "subscribe_pitch.card_text_color"

        const val PricingTextColor: String = "subscribe_pitch.pricing_text_color"

        const val IntervalTextColor: String = "subscribe_pitch.interval_text_color"

        const val PrimaryButtonColor: String = "subscribe_pitch.primary_button_color"

        const val PrimaryButtonTextColor: String = "subscribe_pitch.primary_button_border_text_color"
    }

    object PurchaseHandshake {
        const val BackgroundColor: String = "purchase_handshake.background_color"

        const val TextColor: String = "purchase_handshake.text_color"

        const val ButtonBackgroundColor: String = "purchase_handshake.primary_button_color"

        const val ButtonTextColor: String = "purchase_handshake.primary_button_border_text_color"

        const val SpinnerColor: String = "purchase_handshake.spinner_color"
    }

    object LeagueSchedule {
        const val DefaultHeaderBackgroundColor: String = "league_schedule.default_header_background_color"

        const val DefaultHeaderTextColor: String = "league_schedule.default_header_text_color"

        const val NextLiveHeaderBackgroundColor: String = "league_schedule.next_live_header_background_color"

        const val NextLiveHeaderTextColor: String = "league_schedule.next_live_header_text_color"
    }

    object TeamSchedule {
        const val DefaultHeaderBackgroundColor: String = "team_schedule.default_header_background_color"

        const val DefaultHeaderTextColor: String = "team_schedule.default_header_text_color"

        const val NextLiveHeaderBackgroundColor: String = "team_schedule.next_live_header_background_color"

        const val NextLiveHeaderTextColor: String = "team_schedule.next_live_header_text_color"

        const val LabelHomeBackgroundColor: String = "team_schedule.label_home_background_color"

        const val LabelHomeTextColor: String = "team_schedule.label_home_text_color"

        const val LabelAwayBackgroundColor: String = "team_schedule.label_away_background_color"

        const val LabelAwayTextColor: String = "team_schedule.label_away_text_color"
    }

    @JvmStatic
    fun getColorWithComponent(component: Component?, color: String): String {
        return if (component != null && color.isNotEmpty()) {
            component.lookupKey + "." + color
        } else {
            color
        }
    }

    /**
     * Plain comma join with no trimming or checks: ("primary", "secondary") gives
     * "primary,secondary", and an empty second key gives "primary,".
     */
    @JvmStatic
    fun getColorList(color: String, secondaryColor: String): String {
        return color + "," + secondaryColor
    }


    /**
     * Only the first color gets the component prefix, and secondaryColor is always appended bare.
     * With lookupKey "header", ("primary", "secondary") gives "header.primary,secondary". An empty
     * color skips the prefix and yields ",secondary".
     */
    @JvmStatic
    fun getColorList(component: Component?, color: String, secondaryColor: String): String {
        if(component != null && color.isNotEmpty()) {
            return component.lookupKey + "." + color + "," + secondaryColor
        } else {
            return color + "," + secondaryColor
        }
    }
    /**
     * Same rule as getColorWithComponent, but takes the prefix as a string. Both key and color
     * must be non-empty: ("header", "primary") gives "header.primary", while a null or empty key
     * returns color unchanged.
     */
    @JvmStatic
    fun getColorWithComponentKey(key: String?, color: String): String {
        return if (!key.isNullOrEmpty() && color.isNotEmpty()) {
            key + "." + color
        } else {
            color
        }
    }
}
