/*
 * Lists personas for the user to pick as a favorite. handleArguments reads the filter field and
 * value, and getViewModel passes them to the view model, so the arguments must be handled first.
 * When the view model publishes a chosen persona, the fragment updates the notification topic,
 * then the favorite persona, then the current persona. In the innermost callback it records the
 * choice and the favorite team, then asks the hosting picker activity to move on.
 */
package com.vallavel.alliance.components.favoritepersona

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import timber.log.Timber

class PersonaListingFragment : AllianceListFragment() {

    lateinit var mViewModel: PersonaListViewModel
    var mFilterOn: String? = null
    var mFilterValue: String? = null

    companion object {
        @JvmStatic
        fun create(args: Bundle? = Bundle()): PersonaListingFragment =
            PersonaListingFragment().apply {
                this.arguments = args
            }
    }

    override fun getViewModel() {
        mViewModel = ViewModelProvider(this)[PersonaListViewModel::class.java]
        // The filter values are copied at this point, so later changes to the fields do not reach
        // the view model.
        mViewModel.setFilter(mFilterOn, mFilterValue)
    }

    override fun setupAdapter() {
        mAdapter = PersonaListBindingAdapter(mViewModel)
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)
        mViewModel.results.observe(this) {
            mAdapter.submitList(mViewModel.results.value)
            binding.isLoading = false
            binding.isEmpty = it.isNullOrEmpty()
        }
        mViewModel.mChosenPersona.observe(this) { persona ->
            Timber.d("User chose a persona " + persona?.lookupKey)
            updateFavoritePersona(persona!!)
        }
    }

    private fun updateFavoritePersona(persona: Persona) {
        NotificationUtil.updateFavoritePersonaTopicIfNeeded(persona);
        // The callbacks are nested, so the current persona is updated only after the favorite
        // update reports back.
        AppPersonaProvider.updateFavoritePersonaIfNeeded(persona.lookupKey) { favoritePersona ->
            AppPersonaProvider.updateCurrentPersonaIfNeeded(persona.lookupKey) {
                Timber.v("Current persona was updated to match favorite persona")
                // The flag and the user property are written only after both persona updates have
                // called back.
                PreferenceUtil.put("has_user_chosen_favorite_persona", true)
                UserPropertiesHelper.updateFavoriteTeam(favoritePersona.combinedTeamAndLeagueCode)
                // When the host is not a PersonaPickerActivity, the safe cast gives null and no
                // navigation happens.
                val activity = activity as? PersonaPickerActivity
                activity?.loadNextActivity(favoritePersona)
            }
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun handleArguments() {
        super.handleArguments()

        arguments?.apply {
            // Missing keys leave both fields null, and the view model then filters on leagueCode.
            this@PersonaListingFragment.mFilterOn = getString("persona_filter_by")
            this@PersonaListingFragment.mFilterValue = getString("persona_filter_value")
        }
    }

    override fun loadAd() {
        // Disable ads
    }
}
