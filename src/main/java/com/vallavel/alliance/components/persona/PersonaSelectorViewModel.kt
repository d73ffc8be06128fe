/*
 * Builds the persona list for a selector and turns item clicks into deep links on onClickDeepLink.
 * When the favorite_persona_selector component exists, the list is filled asynchronously as
 * favourite, then left-rail personas, then a chooser row. Otherwise it holds only the left-rail
 * personas. Clicks update which item is selected and gate further clicks through allowClicks.
 */
package com.vallavel.alliance.components.persona

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import top.defaults.drawabletoolbox.DrawableBuilder
import java.util.ArrayList
import java.util.LinkedList

class PersonaSelectorViewModel : ConfigViewModel() {

    var selectedPersona: PersonaItem? = null
    val livePersonaItems = MutableLiveData<List<Any>>()

    // Only re-enabled when the clicked item is the already selected one or the chooser
    var allowClicks = true

    val personaBackground: Drawable = DrawableBuilder()
        .rectangle()
        .cornerRadius(8)
        .solidColor(Color.WHITE)
        .build()

    /**
     * Evaluated once at construction from the full persona list, not the left-rail list.
     */
    var hasMultiplePersonas = AppPersonaProvider.appStoreRelease.personas.size > 1

    init {
        if (ComponentProvider.releaseComponent("favorite_persona_selector") != null) {
            AppPersonaProvider.getFavoritePersona { persona ->
                val personaItems = mutableListOf(PersonaItem(persona))
                for (tempPersona in AppPersonaProvider.appStoreRelease.leftRailPersonas) {
                    personaItems.add(PersonaItem(tempPersona))
                }
                personaItems.add(PersonaItem())
                // distinctBy keeps the first item per lookupKey, so a left-rail copy of the
                // favourite is dropped. All null-key items, such as the chooser, collapse into the
                // first of them.
                livePersonaItems.value = personaItems.distinctBy { it.lookupKey }.toMutableList()
            }
        } else {
            val personaItems = ArrayList<Any>()
            personaItems.addAll(getPersonaItemsFromPersonaList(AppPersonaProvider.appStoreRelease.leftRailPersonas))
            livePersonaItems.value = personaItems
        }
    }

    private fun getPersonaItemsFromPersonaList(personas: Collection<Persona>?): List<PersonaItem> {
        val personaItems: MutableList<PersonaItem>
        if (personas != null) {
            personaItems = ArrayList(personas.size)
            for (tempPersona in personas) {
                    personaItems.add(PersonaItem(tempPersona))
                }
        } else {
            // A null collection gives an empty list rather than failing.
            personaItems = LinkedList()
        }
        return personaItems
    }

    override fun handleItemClick(item: Any) {
        if (item is PersonaItem && allowClicks) {
            // Example: with selectedPersona null, clicking a persona keyed x compares null with x,
            // so further clicks are blocked. The chooser branch below sets allowClicks back to
            // true.
            allowClicks = selectedPersona?.lookupKey == item.lookupKey
            if(item.isChooser) {
                onClickDeepLink.value = Uri.parse("chooser")
                allowClicks = true
            }
            else {
                selectedPersona?.setIsSelected(false)
                selectedPersona = item
                selectedPersona?.setIsSelected(true)
                item.deepLink?.let {
                    onClickDeepLink.value = UriProvider.parseUri(it)
                }
            }
        }
    }

    override fun getItemList(): List<Any> {
        // Returns an empty list while livePersonaItems has no value, e.g. while the favourite
        // lookup is still pending.
        return livePersonaItems.value ?: emptyList()
    }
}
