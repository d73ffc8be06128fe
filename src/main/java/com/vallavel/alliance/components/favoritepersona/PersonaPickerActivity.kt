/*
 * Shows a tabbed pager of persona listing pages whose tabs come from a released component's
 * configuration, then routes onward once a persona is chosen. onCreate links the tab strip to the
 * pager and installs an empty adapter; loadComponent then waits for the release callback before
 * setting the info text, building the pages and dispatching a screen-viewed analytics action. The
 * adapter reads the activity's fragments and titleList, so both are filled together before the
 * adapter is notified. loadNextActivity either continues onboarding or opens the chosen persona's
 * deep link.
 */
package com.vallavel.alliance.components.favoritepersona

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.google.android.material.tabs.TabLayout
import java.util.Locale

class PersonaPickerActivity : AppCompatActivity() {

    /**
     * Null until the release callback resolves it, and stays null if no component is returned,
     * which leaves the pager with no pages.
     */
    private var mComponent: Component? = null
    /**
     * Parallel to titleList: index i of each list describes the same tab, since loadTabsForLeague
     * appends to both in the same step.
     */
    private val fragments = mutableListOf<AllianceFragment>()
    private val titleList = mutableListOf<String>()

    //UI
    lateinit var mViewPager: ViewPager
    lateinit var mTabs: TabLayout
    private lateinit var mPagerAdapter: PagerFragmentAdapter
    lateinit var mInfoText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_persona_picker)

        mViewPager = findViewById(R.id.pager_with_tabs)
        mTabs = findViewById(R.id.tabs)
        mInfoText = findViewById(R.id.info_text)

        // TabLayout takes its labels from the adapter's getPageTitle and refreshes them when the
        // adapter reports a change.
        mTabs.setupWithViewPager(mViewPager)

        mPagerAdapter = PagerFragmentAdapter(supportFragmentManager)
        mViewPager.adapter = mPagerAdapter

        loadComponent()
    }

    /**
     * Load the component and populate the listing fragments and tabs
     */
    private fun loadComponent() {
        AppPersonaProvider.getAppStoreRelease {
            // Looked up inside the callback so the component is read only after the release data
            // is ready.
            mComponent = ComponentProvider.releaseComponent("favorite_persona_selector")
            mComponent?.let {
                setConfigurations(it)
                loadTabsForLeague()

                dispatchMainThread(
                    CoreModule.mainStore,
                    ScreenViewedAnalyticsAction(name = it.trackingName, component = it)
                )
            }
        }
    }

    private fun setConfigurations(component: Component) {
        mInfoText.text = component.getStringConfiguration("message")
    }

    protected inner class PagerFragmentAdapter(
        fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The position is always below getCount, so it indexes fragments directly.
         */
        override fun getItem(position: Int): AllianceFragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Returns an empty title for any position beyond titleList rather than throwing.
            return if (position < titleList.size) {
                titleList[position]
            } else {
                ""
            }
        }
    }

    fun loadNextActivity(favPersona: Persona) {
        // A missing intent or missing extra both count as not coming from the intro.
        val fromIntro = intent?.getBooleanExtra("came_from_app_intro", false) ?: false
        if (fromIntro) {
            OnboardingUtil.get().saveScreenViewed("favorite_persona_selector")

            // finishAffinity clears the task; OnboardingActivity starts only when an
            // onboarding_flow extra exists, otherwise the activity just closes.
            AppPersonaProvider.getAppStoreRelease(false, false) {
                finishAffinity()
                intent.getStringExtra("onboarding_flow")?.let {
                    val intent = Intent(this, OnboardingActivity::class.java)
                    intent.putExtra("onboarding_flow", it)
                    startActivity(intent)
                }
                finish()
            }
        } else {
            finishAffinity()
            // Opens the persona's initialDeepLink as an ACTION_VIEW intent through
            // PackageUtils.safeLaunchIntent.
            PackageUtils.safeLaunchIntent(this, Intent(Intent.ACTION_VIEW, Uri.parse(favPersona.initialDeepLink)))
            finish()
        }
    }

    private fun loadTabsForLeague() {
        // filterIsInstance drops null entries from the parsed array.
        val personaSelectionData = mComponent
                ?.getJsonConfiguration("persona_grouping_json", Array<PersonaSelectorPersona>::class.java)
                ?.filterIsInstance<PersonaSelectorPersona>()

        // Keeps every group's page alive, counting nameless groups too; 4 groups give a limit of
        // 4, and missing data gives 3.
        mViewPager.offscreenPageLimit = personaSelectionData?.count() ?: 3

        personaSelectionData?.forEach { persona ->
            persona.personaSectionName?.let {
                titleList.add(it.uppercase(Locale.getDefault()))
                fragments.add(PersonaListingFragment.create(getTabArguments(persona)))
            }
        }

        mPagerAdapter.notifyDataSetChanged()
    }

    private fun getTabArguments(personaSelectorPersona: PersonaSelectorPersona): Bundle {
        val bundle = Bundle()
        bundle.putString("persona_filter_by", personaSelectorPersona.personaFilterProperty)
        bundle.putString("persona_filter_value", personaSelectorPersona.personaFilterValue)

        // Only the extra's presence is checked, so it is forwarded as true whatever its value.
        if (intent?.hasExtra("came_from_app_intro") == true) {
            bundle.putBoolean("came_from_app_intro", true)
        }

        return bundle
    }
}
