package com.vallavel.alliance.constants

/**
 * Enum for the different MarketingSlider View types.
 */
enum class MarketingViewType {
    SINGLE,
    MULTIPLE,
    NO_DISPLAY,
}
