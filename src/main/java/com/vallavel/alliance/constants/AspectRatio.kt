/*
 * Holds width-to-height ratios as decimals rounded to three places, e.g. 16/9 as 1.778.
 */
package com.vallavel.alliance.constants

object AspectRatio {
  const val RATIO_16_9: Double = 1.778
  const val RATIO_1_1: Double = 1.0
  const val RATIO_24_9: Double = 2.667
  const val RATIO_32_9: Double = 3.556
  const val RATIO_3_4: Double = 0.75
  const val RATIO_64_9: Double = 7.111
}
