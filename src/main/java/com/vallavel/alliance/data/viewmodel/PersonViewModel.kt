/*
 * Loads persons of one type for the current persona, plus marketing card groups, and publishes
 * them as one sorted list in results. loadData gets the persona and starts one coroutine. That
 * coroutine fetches the cards first, then collects the persons query into mLiveData. The observer
 * added in addInternalDataObserver rebuilds results on each change to mLiveData. Only mLiveData is
 * observed, so the cards are set before the person data lands.
 */
package com.vallavel.alliance.data.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class PersonViewModel : ContentViewModel() {
    /**
     * Passed to the persons query as the type filter; it stays UNKNOWN__ unless a subclass assigns
     * another value before loadData runs.
     */
    protected var mPersonType = PersonType.UNKNOWN__
    /**
     * Holds the boxed query items, which may contain nulls or other types; recomputeResultList
     * keeps only the Person entries.
     */
    protected val mLiveData = MutableLiveData<List<Any?>>()

    protected val mLiveMarketingCards = MutableLiveData<List<Any>>()

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) { items ->
            recomputeResultList()
        }
    }

    /**
     * skipCache is turned into a fetch policy by cachePolicy, and that same policy is used for
     * both the first fetch and the refetch.
     */
    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { currentPersona ->
            // Get Cards
            viewModelScope.launch {
                try {
                    // On failure the exception is only logged, so the last loaded cards stay in
                    // place and the persons query below still runs.
                    mLiveMarketingCards.value = DataProvider.getMarketingCardGroups(
                        mComponent?.lookupKey ?: "",
                        currentPersona.lookupKey,
                        FetchPolicy.NetworkFirst
                    )
                } catch (e: Exception) {
                    Timber.v("Something went wrong with this request for marketing cards: ${e.message}")
                }

                // collect suspends for as long as the query flow emits, and each response replaces
                // mLiveData. A cached result followed by a network result therefore triggers two
                // rebuilds.
                try {
                    // Get normal list data
                    DataProvider.contentGraphClient
                        .query(
                            PersonsQuery(
                                leagueCode = currentPersona.leagueCodeNN,
                                teamCode = currentPersona.teamCodeNN,
                                personType = mPersonType
                            )
                        )
                        .fetchPolicy(cachePolicy(skipCache))
                        .refetchPolicy(cachePolicy(skipCache))
                        .toFlow()
                        .collect { response ->
                            mLiveData.value =
                                ConversionUtil.boxList(response.data?.listPersons?.items)
                        }
                } catch (e: Exception) {
                    Timber.v("Something went wrong with this request for a Person: ${e.message}")
                }
            }
        }
    }

    override fun loadConfigurations(component: Component) {
        deeplink = component.getStringConfigurationOrNull("on_tap_deeplink") ?: ""
    }

    /**
     * Does nothing when mLiveData has no value yet, which leaves results untouched. Example:
     * persons with orderBy 3 and 1 become [1, 3]. If any cards are loaded, that list is then
     * passed to addTopMarketingCardGroupToList.
     */
    override fun recomputeResultList() {
        var newResult = mutableListOf<Any>()

        mLiveData.value?.let { list ->
            val personList = list.filterIsInstance<Person>().toList()
            newResult.addAll(sortPersonsList(personList))

            results.value = if (mLiveMarketingCards.value?.isNotEmpty() == true) {
                ListUtil.addTopMarketingCardGroupToList(
                    newResult,
                    mLiveMarketingCards.value ?: listOf<Any>()
                )
            } else {
                newResult
            }
        }
    }

    /**
     * Sorts a copy, so the list passed in is never reordered.
     */
    private fun sortPersonsList(persons: List<Person>): List<Person> {
        val sortedPersons = persons.toMutableList()
        if (sortedPersons.size > 1) {
            sortedPersons.sortBy { it.orderBy }
        }
        return sortedPersons
    }
}
