/*
 * Loads team personas from the app store release and keeps those with a league code whose filtered
 * field matches the filter value. The matches are sorted by position and republished as generic
 * results. The filter is read when the release callback runs, so setFilter should be called before
 * loadData. Results only refresh if addInternalDataObserver has been registered. A click on a
 * persona publishes it through mChosenPersona.
 */
package com.vallavel.alliance.components.favoritepersona

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.util.ReflectionUtil
import java.util.LinkedList

class PersonaListViewModel : ContentViewModel() {

    val mPersonaResults = MutableLiveData<List<Persona>>()
    private var mFilterOn = "leagueCode"
    private var mFilterValue: String? = null
    var mChosenPersona = MutableLiveData<Persona>()

    fun setFilter(filterOn: String?, value: String?) {
        this.mFilterValue = value
        // A null field name falls back to leagueCode.
        this.mFilterOn = filterOn ?: "leagueCode"
    }

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getAppStoreRelease { appStoreRelease ->
            this.mPersonaResults.value = appStoreRelease.teamPersonas
                .filter {
                    // The match ignores case, so filtering on leagueCode with value "NBA" keeps a
                    // persona whose leagueCode is "nba". With no filter value set, an item passes
                    // only when its resolved field is also null.
                    !it.leagueCode.isNullOrEmpty() &&
                        this.mFilterValue.equals(
                            ReflectionUtil.resolveParameterWithItem(it, this.mFilterOn),
                            ignoreCase = true
                        )
                }
                .sortedBy { it.position }
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        // Every change to mPersonaResults rebuilds results.
        mPersonaResults.observe(observer) { recomputeResultList() }
    }

    override fun recomputeResultList() {
        val newList = LinkedList<Any>()
        // A missing persona list yields an empty result list, not null.
        mPersonaResults.value?.let { newList.addAll(it) }
        results.value = newList
    }

    override fun handleItemClick(item: Any) {
        // Clicks on anything other than a Persona are ignored.
        if (item is Persona) {
            mChosenPersona.value = item
        }
    }

}
