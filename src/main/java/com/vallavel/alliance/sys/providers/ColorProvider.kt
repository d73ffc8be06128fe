/*
 * Turns color names into ARGB ints using persona configuration, a cache, and Android theme
 * attributes or color resources. loadColors fills the shared mPersonaColorIndex with keys of the
 * form "lookupKey.systemName". The getColor overloads try ColorParser-readable strings first. Next
 * they try the cache, then component configurations of the current persona and then the app store
 * release, and finally native attribute or color resources. Every resolved name is cached in the
 * index for the life of the object, and unresolvable lookups end in white, black or a gray
 * default.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.content.res.Resources
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.ColorParser

object ColorProvider {
    /**
     * Gray fallback used when a theme attribute has no matching color resource or resource lookup
     * throws.
     */
    private var mDefaultColor = Color.parseColor("#4d4d4d")

    /**
     * Cache of resolved colors keyed by "component.name" strings or raw names; nothing in this
     * object removes entries.
     */
    private val mPersonaColorIndex = HashMap<String, Int>()

    fun loadColors(persona: Persona) {
        // An empty persona leaves the cache unchanged.
        if (persona.isEmpty()) return

        // Release components load first and persona components second, so a persona entry
        // overwrites a release entry with the same key.
        loadColorsForComponents(persona.appStoreRelease.components)
        loadColorsForComponents(persona.components)
    }

    private fun loadColorsForComponents(components: Collection<Component>) {
        for (component in components) {
            for (configuration in component.getColorConfigurations()) {
                // A blank configured value means the systemName itself is resolved natively, e.g.
                // an empty "colorPrimary" entry takes the theme or resource color of that name.
                if (configuration.value.isNullOrBlank()) {
                    mPersonaColorIndex["${component.lookupKey}.${configuration.systemName}"] =
                        getNativeColorImpl(
                            CoreModule.appContext,
                            configuration.systemName
                        )
                } else {
                    mPersonaColorIndex["${component.lookupKey}.${configuration.systemName}"] =
                        configuration.getColorValue()
                }
            }
        }
    }

    fun getColor(color: String): Int {
        return getColor(CoreModule.appContext, color)
    }

    @JvmStatic
    fun getColor(context: Context?, color: String?): Int {
        // Strings ColorParser accepts are parsed directly and never consult the cache; a null name
        // gives black.
        return if (color != null && ColorParser.canHandleColorString(color)) {
            ColorParser.parseColorString(color)

        } else if (color != null) {
            if (context != null) {
                getColorImpl(context, color)
            } else {
                getColorImpl(CoreModule.appContext, color)
            }
        } else {
            Color.BLACK
        }
    }

    @JvmStatic
    fun getColor(colors: List<String>): Int {
        return getColor(CoreModule.appContext, colors)
    }

    @JvmStatic
    fun getColor(context: Context?, colors: List<String>): Int {
        return if (context != null) {
            getColorImpl(context, colors)
        } else {
            getColorImpl(CoreModule.appContext, colors)
        }

    }

    @JvmStatic
    fun getColorForComponent(context: Context?, component: Component?, color: String): Int {
        return getColorForComponentImpl(context, component, color)
    }

    /**
     * Resolves a color by its native attribute or color resource name, ie
     * "colorPrimary" vs. "#ff12345"
     *
     * @param context Context
     * @param color   String
     * @return int
     */
    @JvmStatic
    fun getNativeColor(context: Context, color: String): Int {
        return getNativeColorImpl(context, color)
    }

    @JvmStatic
    fun getColorString(color: Int): String {
        // Masking drops alpha, e.g. 0x80FF0000 becomes "#FF0000".
        return String.format("#%06X", (0xFFFFFF and color))
    }

    @JvmStatic
    fun getColor(c: Context, attrId: Int, colorId: Int): Int {
        return getColorImpl(c, attrId, colorId)
    }

    @JvmStatic
    fun getDarkenedColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Scales brightness by 0.8, e.g. V 1.0 becomes 0.8 with hue and saturation unchanged; the
        // returned color is fully opaque.
        hsv[2] = hsv[2] * 0.8f // value component
        return Color.HSVToColor(hsv)
    }

    /**
     * This method returns a safe color value that can handle gracefully falling back to a default
     * color value if the component does not have the requested key.
     *
     * @param context      Context
     * @param component    Configuration component, possibly null
     * @param lookupKey    Lookup key for the desired color
     * @param defaultResId Resource ID for the default color in the event there is no configuration
     *                     color found.
     * @return Integer that is the color value represented, never null
     */
    @JvmStatic
    fun getSafeComponentColor(
        context: Context,
        component: Component?,
        lookupKey: String,
        defaultResId: Int
    ): Int {
        // A configured color wins; otherwise the resource is used, and a missing resource gives
        // the gray default.
        component?.getColorConfiguration(lookupKey)?.let { return it }

        return try {
            ContextCompat.getColor(context, defaultResId)
        } catch (e: Resources.NotFoundException) {
            mDefaultColor
        }
    }

    private fun getColorImpl(context: Context, color: String): Int {
        // A cache miss splits on commas into candidates, e.g. "header.tint,colorAccent" becomes
        // ["header.tint", "colorAccent"].
        return if (mPersonaColorIndex.containsKey(color)) {
            mPersonaColorIndex[color]!!
        } else {
            getColorImpl(context, color.split(","))
        }
    }

    private fun getColorImpl(context: Context?, colors: List<String>): Int {

        // Candidates are tried in order and the first one that resolves is returned.
        for (color in colors) {
            if (mPersonaColorIndex.containsKey(color)) {
                return mPersonaColorIndex[color]!!
            }
            if (color.contains(",")) {
                color.split(",")
            }
            // "header.tint" looks up key "tint" in component "header", then in "style_config";
            // with more dots, only the first and last segments are used, and a name without a dot
            // goes straight to "style_config".
            val colorValue = if (color.contains(".")) {
                val key = color.split(".")
                getColorForComponentByKey(context, key.first(), key.last())
                    ?: getColorForComponentByKey(context, "style_config", key.last())
            } else {
                getColorForComponentByKey(context, "style_config", color)
            }

            if (colorValue != null) {
                // Caches the result under the candidate string as written.
                mPersonaColorIndex[color] = colorValue
                return colorValue
            }
        }

        // When no candidate resolves, the last one is resolved natively by its part after the
        // final dot and cached even if that gives a fallback color; an empty list makes last()
        // throw.
        val lastColor = colors.last()
        val parsedColor = getNativeColorImpl(
            context ?: CoreModule.appContext,
            if (lastColor.contains(".")) lastColor.split(".").last() else lastColor
        )
        mPersonaColorIndex[lastColor] = parsedColor
        return parsedColor
    }

    private fun getColorForComponentByKey(
        context: Context?,
        key: String,
        color: String
    ): Int? {
        // Current persona is checked before the app store release.
        var currentColor = AppPersonaProvider.currentPersona.component(key)?.getColorConfiguration(color)
        if (currentColor != null) return currentColor

        currentColor = AppPersonaProvider.appStoreRelease.component(key)?.getColorConfiguration(color)
        if (currentColor != null) return currentColor
        return null
    }

    /**
     * Uses the component's configured color, or else resolves the name natively with the app
     * context when none is given.
     */
    private fun getColorForComponentImpl(context: Context?, component: Component?, color: String) =
        component?.getColorConfiguration(color)
            ?: getNativeColorImpl(context ?: CoreModule.appContext, color)

    /**
     * getIdentifier returns 0 for a name that exists neither as an attribute nor as a color
     * resource.
     */
    private fun getNativeColorImpl(context: Context, color: String) = getColorImpl(
        context,
        context.resources.getIdentifier(color, "attr", context.packageName),
        context.resources.getIdentifier(color, "color", context.packageName)
    )

    private fun getColorImpl(c: Context, attrId: Int, colorId: Int): Int {
        if (attrId == 0) {
            // With no attribute, a color resource is used if present, else white.
            return if (colorId == 0) Color.WHITE else ContextCompat.getColor(c, colorId)
        }
        return try {
            val attrs = c
                .theme
                .obtainStyledAttributes(intArrayOf(attrId))
            // If the theme does not resolve the attribute, the color resource or the gray default
            // is used.
            val color = attrs.getColor(0, if (colorId == 0) mDefaultColor else ContextCompat.getColor(c, colorId))
            attrs.recycle()
            color
        } catch (ignored: Exception) {
            try {
                ContextCompat.getColor(c, colorId)

            } catch (e: Exception) {
                mDefaultColor
            }
        }
    }
}
