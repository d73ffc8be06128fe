/*
 * Lists marketing slider layouts, each paired with the string that names it in raw data, and
 * offers lookups from that string.
 */
package com.vallavel.alliance.constants

enum class MarketingCardType(val cardType: String) {
  MARKETING_SLIDER_CARD_16_9("MarketingSliderCard16x9"),
  MARKETING_SLIDER_16_9("MarketingSlider16x9"),
  MARKETING_SLIDER_1_1("MarketingSlider1x1"),
  MARKETING_SLIDER_CARD_1_1("MarketingSliderCard1x1"),
  MARKETING_SLIDER_CARD_64_9("MarketingSliderCard64x9"),
  MARKETING_SLIDER_64_9("MarketingSlider64x9"),
  MARKETING_SLIDER_CARD_32_9("MarketingSliderCard32x9"),
  MARKETING_SLIDER_32_9("MarketingSlider32x9"),
  MARKETING_SLIDER_CARD_24_9("MarketingSliderCard24x9"),
  MARKETING_SLIDER_24_9("MarketingSlider24x9"),
  MARKETING_SLIDER_CARD_3_4("MarketingSliderCard3x4"),
  MARKETING_SLIDER_3_4("MarketingSlider3x4"),
  MARKETING_SLIDER_5_7("MarketingSlider5x7"),
  MARKETING_SLIDER_CARD_9_16("MarketingSliderCard9x16"),
  MARKETING_SLIDER_9_16("MarketingSlider9x16"),
  UNKNOWN("UNKNOWN"),
  ;

  companion object {
    /**
     * Matches the input exactly against cardType, not the constant name, so MarketingSlider16x9
     * gives MARKETING_SLIDER_16_9, while any unmatched text, including MARKETING_SLIDER_16_9
     * itself, gives UNKNOWN instead of throwing.
     */
    fun safeValueOf(rawValue: String): MarketingCardType {
      return values().find { it.cardType == rawValue } ?: UNKNOWN
    }

    /**
     * Checks only for the substring Card: MarketingSliderCard1x1 gives true, MarketingSlider1x1
     * false, and null false.
     */
    fun isCard(rawValue: String?): Boolean {
      return rawValue?.contains("Card") ?: false
    }
  }
}
