/*
 * Maps a marketing card type to its size by finding an aspect-ratio fragment in the type's enum
 * name.
 */
package com.vallavel.alliance.constants

enum class MarketingCardSize {
  SIZE_16_9,
  SIZE_24_9,
  SIZE_32_9,
  SIZE_64_9,
  SIZE_3_4,
  SIZE_1_1,
  SIZE_5_7,
  SIZE_9_16,
  UNKNOWN,
  ;

  companion object {
    /**
     * Tests the constant's name, not its cardType string, against each fragment in turn;
     * MARKETING_SLIDER_CARD_32_9 contains 32_9 and yields SIZE_32_9, while
     * MarketingCardType.UNKNOWN matches none and yields UNKNOWN.
     */
    fun from(marketingCardType: MarketingCardType): MarketingCardSize =
        when {
          marketingCardType.toString().contains("16_9") -> SIZE_16_9
          marketingCardType.toString().contains("24_9") -> SIZE_24_9
          marketingCardType.toString().contains("32_9") -> SIZE_32_9
          marketingCardType.toString().contains("64_9") -> SIZE_64_9
          marketingCardType.toString().contains("3_4") -> SIZE_3_4
          marketingCardType.toString().contains("1_1") -> SIZE_1_1
          marketingCardType.toString().contains("5_7") -> SIZE_5_7
          marketingCardType.toString().contains("9_16") -> SIZE_9_16
          else -> UNKNOWN
        }
  }
}
