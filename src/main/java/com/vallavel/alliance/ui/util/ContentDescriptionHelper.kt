/*
 * Appends a role suffix and a disabled marker to a label to form the text a screen reader speaks.
 */
package com.vallavel.alliance.ui.util

/**
 * Builds the spoken labels of views: the label followed by its role ("button", "heading"), and
 * "dimmed" when the control is disabled.
 */
object ContentDescriptionHelper {

    /**
     * BUTTON_UNTRAITED is a button whose label gets no role suffix; it can still get ", dimmed".
     */
    enum class ADATrait {
        BUTTON, BUTTON_UNTRAITED, HEADING
    }

    /**
     * For example "Share, button", "Rewind ten seconds, dimmed" (BUTTON_UNTRAITED, disabled) or
     * "Roster, heading". A null or empty label gives an empty string.
     */
    @JvmStatic
    @JvmOverloads
    fun getTraitedLabel(label: String?, trait: ADATrait = ADATrait.BUTTON, enabledState: Boolean = true): String {
        if (label.isNullOrEmpty()) return ""
        val builder = StringBuilder(label)
        // The when covers every ADATrait, so a new constant needs its own branch here.
        when (trait) {
            ADATrait.BUTTON -> builder.append(", button")
            ADATrait.HEADING -> builder.append(", heading")
            ADATrait.BUTTON_UNTRAITED -> Unit
        }
        // The disabled marker comes after the role, for example "Share, button, dimmed".
        if (!enabledState) builder.append(", dimmed")
        return builder.toString()
    }
}
