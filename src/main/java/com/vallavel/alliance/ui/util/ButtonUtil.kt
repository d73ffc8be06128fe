package com.vallavel.alliance.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.DesignUtils

import kotlin.jvm.JvmStatic

import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.LayerDrawableBuilder

/**
 * Helper methods that will generate onboarding buttons
 */
object ButtonUtil {
    /**
     * Creates a styled onboarding button
     *
     * @param context the context
     * @param isHorizontal whether the orientation is horizontal
     * @param listener an OnClickListener that will be attached to the returned button
     * @return a TextView with properly styled button background, text color, etc
     */
    @JvmStatic
    fun createStyledOnboardingButton(
        context: Context,
        component: Component?,
        configPrefixKey: String,
        isHorizontal: Boolean = true,
        listener: View.OnClickListener? = null
    ): TextView {
        // Horizontal buttons share the row width equally by weight 1, and vertical buttons share
        // the column height.
        val params = if (isHorizontal) {
                LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
            )
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1.0f
            )
        }
        // Weighted buttons never get a top margin.
        return createButton(
            context,
            component,
            configPrefixKey,
            params,
            false,
            listener
        )
    }
    /**
     * Creates a fixed-height styled onboarding button
     *
     * @param context the context
     * @param addTopMargin whether to add a top margin to the button
     * @param listener an OnClickListener that will be attached to the returned button
     * @return a TextView with properly styled button background, text color, etc
     */
    @JvmStatic
    fun createStyledOnboardingButtonWithSetHeight(
        context: Context,
        component: Component?,
        configPrefixKey: String,
        addTopMargin: Boolean = false,
        listener: View.OnClickListener? = null
    ): TextView {
        val resources = context.resources
        // The fixed height is 50dp converted to pixels for the current display.
        val heightInPixels = DesignUtils.dpToPx(
            50f,
            resources
        )
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                heightInPixels
            )
        return createButton(
            context,
            component,
            configPrefixKey,
            params,
            addTopMargin,
            listener
        )
    }
    private fun createButton(
        context: Context,
        component: Component?,
        configPrefixKey: String,
        params: LinearLayout.LayoutParams,
        addTopMargin: Boolean = false,
        listener: View.OnClickListener? = null
    ): TextView {
        // The text and border share one color, read from "<prefix>_border_text_color" with a
        // resource fallback.
        val buttonColor = ColorProvider.getSafeComponentColor(
            context,
            component,
            configPrefixKey + "_border_text_color",
            R.color.onboarding_button_text_color
        )
        // The fill is read from "<prefix>_color", falling back to the onboarding background
        // resource.
        val buttonBgColor = ColorProvider.getSafeComponentColor(
            context,
            component,
            configPrefixKey + "_color",
            R.color.onboarding_button_bg_color
        )
        val newMarginTop = if(addTopMargin) {
            val resources = context.resources
            DesignUtils.dpToPx(
                16f,
                resources
            )
        } else {
            0
        }
        // The margin is always assigned, so a caller's params lose any prior top margin and get
        // either 16dp or 0.
        params.topMargin = (newMarginTop)
        val button = TextView(context)
        // The button's border color is its text color, so both follow the same configured value.
        button.background =
            generateButtonBackground(buttonBgColor, buttonColor)
        button.layoutParams = params
        button.gravity = Gravity.CENTER
        // Text alignment follows gravity, so the CENTER gravity set above also centers the text.
        button.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        val openSansExtraBold =
            ResourcesCompat.getFont(context, R.font.open_sans_extra_bold)
        button.typeface = openSansExtraBold
        // The slightly negative spacing tightens the all-caps extra-bold label.
        button.letterSpacing = -0.02f
        button.isAllCaps = true
        // The label comes from "<prefix>_text". It is null when component is null, leaving the
        // button without text.
        button.text = component?.getStringConfiguration("${configPrefixKey}_text")
        button.isFocusable = true
        // The content description reuses the label so accessibility services read the same text.
        button.contentDescription = component?.getStringConfiguration("${configPrefixKey}_text")
        val margins = button.layoutParams as? ViewGroup.MarginLayoutParams
        margins?.topMargin
        button.setTextColor(buttonColor)
        button.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            16f
        )
        button.setOnClickListener(listener)
        return button
    }
    /**
     * Generate an onboarding button drawable
     *
     * @param bgColor the background color of the button
     * @param borderColor the border color of the button (and stroke of the background)
     * @return a Drawable for styling buttons
     */
    @JvmStatic
    fun generateButtonBackground(bgColor: Int, borderColor: Int): Drawable {
        // Outer frame in the background color
        val frame =
            DrawableBuilder()
                .size(16)
                .rectangle()
                .rounded()
                .cornerRadii(16, 16, 16, 16)
                .hairlineBordered()
                .solidColor(bgColor)
                .build()

        // The main visible border and solid color
        val border =
            DrawableBuilder()
                .rectangle()
                .rounded()
                .cornerRadii(
                    16,
                    16,
                    16,
                    16
                )
                .solidColor(
                    borderColor
                )
                .build()

        // The innermost fill sits 14px inside the edge, so the border color shows as a ring
        // between insets 10 and 14, which is 4px wide.
        var bg =
            DrawableBuilder()
                .rectangle()
                .rounded()
                .cornerRadii(
                    16,
                    16,
                    16,
                    16
                )
                .solidColor(bgColor)
                .build()

        // Last button bg is what distinguishes the border from the bg
        return LayerDrawableBuilder()
            .add(frame)
            .add(border)
            .inset(10)
            .add(bg)
            .inset(14)
            .build()
    }
    /**
     * Generate an subscription onboarding button drawable
     *
     * @param bgColor the background color of the button
     * @param borderColor the border color of the button (and stroke of the background)
     * @return a Drawable for styling buttons
     */
    @JvmStatic
    fun generateSubscriptionButtonBackground(bgColor: Int, borderColor: Int): Drawable {

        // The main visible border and solid color
        val border =
            DrawableBuilder()
                .rectangle()
                .rounded()
                .cornerRadii(
                    16,
                    16,
                    16,
                    16
                )
                .solidColor(
                    borderColor
                )
                .build()

        // Inset 12 leaves a 12px band of borderColor around the fill.
        var bg =
            DrawableBuilder()
                .rectangle()
                .rounded()
                .cornerRadii(
                    16,
                    16,
                    16,
                    16
                )
                .solidColor(bgColor)
                .build()

        // Last button bg is what distinguishes the border from the bg
        return LayerDrawableBuilder()
            .add(border)
            .add(bg)
            .inset(12)
            .build()
    }

    /**
     * Generate an subscription onboarding cards drawable
     *
     * @param bgColor the background color of the button
     * @param borderColor the border color of the button (and stroke of the background)
     * @return a Drawable for styling buttons
     */
    @JvmStatic
    fun generateSubscriptionCardBackground(bgColor: Int, borderColor: Int): Drawable {

        // The main visible border and solid color
        val border =
            DrawableBuilder()
                .rectangle()
                .rounded()
                .cornerRadii(
                    16,
                    16,
                    16,
                    16
                )
                .solidColor(
                    borderColor
                )
                .build()

        var bg =
            DrawableBuilder()
                .rectangle()
                .rounded()
                .cornerRadii(
                    16,
                    16,
                    16,
                    16
                )
                .solidColor(bgColor)
                .build()

        // Inset 2 gives cards a thin 2px border, compared with 12px on subscription buttons.
        return LayerDrawableBuilder()
            .add(border)
            .add(bg)
            .inset(2)
            .build()
    }
}
