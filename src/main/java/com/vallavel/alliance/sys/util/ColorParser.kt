/*
 * Turns CSS-style color strings into Android color ints and back. Strings starting with rgb, rgba
 * or argb go to parseRGBAColor, and those starting with "#" go to Color.parseColor. Any other
 * string, or any thrown exception, yields black.
 */
package com.vallavel.alliance.sys.util

import android.graphics.Color
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

object ColorParser {
  @JvmStatic
  fun parseColorString(colorString: String?): Int {
    try {
      if (colorString != null) {
        when {
          // The prefix test ignores case but parseRGBAColor matches lowercase only, so
          // "RGB(1,2,3)" gives black.
          isRGBColor(colorString) -> return parseRGBAColor(colorString)
          colorString.startsWith("#") -> return Color.parseColor(colorString)
        }
      }
    } catch (e: Exception) {
      Timber.v("Failed to parse color: $colorString. Returning default black. Error: ${e.message}")
    }
    return Color.BLACK
  }

  @JvmStatic
  fun parseRGBAColor(color: String): Int {
    val rgba = StringUtils.split(StringUtils.substringBetween(color, "(", ")"), ",")
      .asDoubles()

    // Example: "rgba(255,0,0,0.5)" yields the values 255,0,0,0.5 and alpha 127, giving
    // argb(127,255,0,0).
    return when (color.substring(0, 4)) {
      "rgba" -> Color.argb(convertAlphaDoubleToHex(rgba[3]), rgba[0].toInt(), rgba[1].toInt(), rgba[2].toInt())
      "argb" -> Color.argb(convertAlphaDoubleToHex(rgba[0]), rgba[1].toInt(), rgba[2].toInt(), rgba[3].toInt())
      "rgb(" -> Color.rgb(rgba[0].toInt(), rgba[1].toInt(), rgba[2].toInt())
      else -> Color.BLACK
    }
  }

  @JvmStatic
  fun toHexColor(color: Int?): String {
    var strColor = "#000000"

    if (color != null && color != 0) {
      // Padding to eight hex digits and dropping the first two removes alpha: 0xFF336699 becomes
      // "#336699".
      strColor = Integer.toHexString(color).padStart(8, '0').substring(2).toUpperCase()
      strColor = "#$strColor"
    }

    return strColor
  }

  fun Array<String>.asDoubles(): Array<Double> {
    return map { it.toDouble() }.toTypedArray()
  }

  private fun convertAlphaDoubleToHex(alpha: Double): Int {
    // Alpha in (1,255] is used as is, and (0,1] is scaled by 255. Above 255 gives 1, and zero or
    // less gives 0.
    when {
      (alpha > 1.0 && alpha <= 255.0) -> return alpha.toInt()
      (alpha > 0.0 && alpha <= 1.0) -> return (alpha * 255.0).toInt()
    }
    return if (alpha > 255.0) 1 else 0
  }

  @JvmStatic
  fun canHandleColorString(color: String?): Boolean {
    return (color?.startsWith("#", true) ?: false) || isRGBColor(color)
  }

  @JvmStatic
  fun isRGBColor(color: String?): Boolean {
    return (color?.startsWith("rgba", true) ?: false)
      || (color?.startsWith("argb", true) ?: false)
      || (color?.startsWith("rgb", true) ?: false)
  }
}
