/*
 * Holds the display state of one persona row, or of the chooser row when built without a persona,
 * and produces its accessibility label. A persona-backed item is marked selected when its
 * lookupKey matches the app's current persona.
 */
package com.vallavel.alliance.components.persona

import android.graphics.Color
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import org.apache.commons.lang3.StringUtils

class PersonaItem(persona: Persona? = null) {
    var isChooser = true
    var isSelected: Boolean = false
    var logo: String? = null
    /**
     * Has no initializer; both init branches assign it.
     */
    var logoBackgroundColor: Int
    var deepLink: String? = null
    var lookupKey: String? = null
    var menuLabel: String? = null
    var displayName: String? = null
    val backgroundColor: String
        get() = "#" + Integer.toHexString(logoBackgroundColor).padStart(8, '0')

    fun setIsSelected(selected: Boolean) {
        this.isSelected = selected
    }

    fun getAccessibilityText(): String {
        var accessibilityText: String
        // The chooser row always reads the choose_favorite_team label, regardless of isSelected.
        if (isChooser) {
            accessibilityText = ContentDescriptionHelper.getTraitedLabel(LanguageProvider.getString(R.string.choose_favorite_team))
        } else {
            if (isSelected) {
                // If displayName is null, StringUtils.replace returns the template unchanged, so
                // the {persona_name} placeholder stays in the label.
                accessibilityText = StringUtils.replace(LanguageProvider.getString(R.string.selected_persona_menu), "{persona_name}", displayName)
                accessibilityText = ContentDescriptionHelper.getTraitedLabel(accessibilityText)
            } else {
                accessibilityText = StringUtils.replace(LanguageProvider.getString(R.string.persona_menu), "{persona_name}", displayName)
                accessibilityText = ContentDescriptionHelper.getTraitedLabel(accessibilityText)
            }
        }
        return accessibilityText
    }

    init {
        if(persona == null) {
            isChooser = true
            logoBackgroundColor = Color.parseColor("#262626")
        }
        else {
            logo = persona.logoUrl
            deepLink = persona.initialDeepLink
            lookupKey = persona.lookupKey
            logoBackgroundColor = persona.logoBackgroundColor
            menuLabel = persona.menuLabel
            displayName = persona.displayName
            // Computed once here; later changes of selection reach this item only through
            // setIsSelected.
            isSelected = AppPersonaProvider.currentPersona.lookupKey == persona.lookupKey
            isChooser = false
        }
    }
}
