/*
 * Hosts the ticketing SDK screens inside a toolbar activity. On creation it subscribes to the
 * SDK's shared analytics LiveData. Once the current persona resolves, loadAuth builds a
 * TMAuthentication from the ignite configuration and a TicketsSDKClient from that, and stores the
 * client and a module delegate in TicketsSDKSingleton. It then shows the events fragment if the
 * stored token validates, and the login screen if not. A successful login comes back through
 * loginLauncher, which stores the token and pushes member details to ProviderHelper and
 * TicketmasterHelper. It then either opens an SSO destination URL and finishes, or shows the
 * tickets view. The fields authentication and currentConfig are set by loadAuth and later read by
 * the logout menu, the module delegate and fetchUserDetails.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.vallavel.alliance.constants.TicketingProvider
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.ticketmaster.R
import com.vallavel.alliance.sdks.ticketmaster2.helpers.TMHelper
import com.vallavel.alliance.sdks.ticketmaster2.helpers.TMTicketsAnalyticsHelper
import com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteConfiguration
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteKeyManager
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.user.helpers.TicketmasterHelper
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.ProviderHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.ticketssdk.TicketsColors
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.TMTicketsBrandingColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Finishes itself on logout, on a cancelled login and after an SSO hand-off, so it never stays
 * behind those flows.
 */
class TicketmasterActivity : AppCompatActivity() {

    /////////////////////////////////////////////////////////
    // Variables
    /////////////////////////////////////////////////////////
    lateinit var mToolbar: Toolbar
    // Came from
    private lateinit var mCameFrom: String

    /**
     * Assigned only in loadAuth. The logout handler checks isInitialized because the menu can be
     * tapped before loadAuth has run. fetchUserDetails has no such check and is reached only after
     * loadAuth.
     */
    internal lateinit var authentication: TMAuthentication

    /**
     * Holds an empty configuration until loadAuth replaces it. The module delegate reads it each
     * time it is called, so it sees the loaded one.
     */
    private var currentConfig: TMIgniteConfiguration = TMIgniteConfiguration()

    /**
     * Evaluated once, when the activity is constructed, and used only in the debug log of
     * updateUserAccountData.
     */
    private val igniteIsMainAuthProvider = CoreModule.env.appParameters.authProvider == "ticketmaster"

    /**
     * Lazy because the color lookup needs this activity as a context, which is only usable after
     * it is attached. It is resolved on first use and then reused for every palette.
     */
    private val brandingColor by lazy {
        ColorProvider.getColor(this, "style_config.primary_color")
    }

    /////////////////////////////////////////////////////////
    // Activity Lifecycle
    /////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticketmaster)

        mToolbar = findViewById(R.id.tm_toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        CrashlyticsUtil.log("Loading Ticketmaster Activity")

        // The "came_from" extra is optional. A missing extras bundle or key both give "app".
        mCameFrom = intent.extras?.getString("came_from") ?: "app"

        setupAnalytics()

        // loadAuth suspends, so it runs in lifecycleScope inside the persona callback. The work is
        // cancelled if the activity is destroyed first.
        AppPersonaProvider.getCurrentPersona {
            lifecycleScope.launch {
                loadAuth()
            }
        }
    }

    /////////////////////////////////////////////////////////
    // Analytics
    /////////////////////////////////////////////////////////

    private fun setupAnalytics() {
        // observeForever has no lifecycle owner. The observer stays registered on the shared
        // handler until onDestroy removes it by this same reference.
        UserAnalyticsDelegate.handler.liveData.observeForever(userAnalyticsObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove observer
        UserAnalyticsDelegate.handler.liveData.removeObserver(userAnalyticsObserver)
    }

    // To hold a reference for the observer
    private val userAnalyticsObserver = Observer<UserAnalyticsDelegate.AnalyticsData?> { event ->
        event?.let {
            // Null events are skipped. Each other event's action name and data are forwarded
            // unchanged.
            val actionName = it.actionName
            val data = it.data
            TMTicketsAnalyticsHelper.onTicketsAnalyticsAction(actionName, data)
        }
    }

    /////////////////////////////////////////////////////////
    // Navigation and Menu Handlers
    /////////////////////////////////////////////////////////

    override fun onSupportNavigateUp(): Boolean {
        // Returning true reports the up navigation as handled.
        handleBackPressed()
        return true
    }

    override fun onBackPressed() {
        // The default back handling runs first, then the same handling as the up button.
        super.onBackPressed()
        handleBackPressed()
    }

    private fun handleBackPressed() {
        // When nothing of the app sits below this activity in the task, the persona's
        // initialDeepLink is launched so the user lands in the app. The callback ignores its
        // argument and reads the persona again.
        if (isTaskRoot) {
            // If this Activity is at the root of the App Task, Launch the App and finish
            AppPersonaProvider.getCurrentPersona {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(AppPersonaProvider.getCurrentPersona().initialDeepLink))
                PackageUtils.safeLaunchIntent(this, intent)
            }
        }
        // Runs whether or not a deep link was launched.
        finish()
    }

    /////////////////////////////////////////////////////////
    // Menu Handlers
    /////////////////////////////////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the menu show.
        menuInflater.inflate(R.menu.menu_logout, menu)
        menu?.let {
            // The click is bound to the item's action view rather than to onOptionsItemSelected,
            // so a menu item without an action view gets no handler.
            it.findItem(R.id.menu_logout)?.actionView?.setOnClickListener {
                // Logout runs on the IO dispatcher in this order: SDK logout (if built), helper
                // logout, provider notification, then finish.
                lifecycleScope.launch(Dispatchers.IO){
                    if (::authentication.isInitialized) {
                        authentication.logout(this@TicketmasterActivity)
                    }
                    TicketmasterHelper.logoutFromTicketmaster()
                    // Only a provider registered under "tmignite" that is a
                    // TicketmasterIgniteProvider is told about the logout.
                    val provider = ProviderManager.getSdkProvider("tmignite")
                    if (provider is TicketmasterIgniteProvider) {
                        provider.onLogoutFromTicketing()
                    }
                    this@TicketmasterActivity.finish()
                }
            }
        }
        return true
    }

    /////////////////////////////////////////////////////////
    // TM Launching
    /////////////////////////////////////////////////////////

    internal suspend fun loadAuth() {
        // Load the TM configuration
        currentConfig = TicketmasterIgniteProvider.getTicketmasterConfig()

        // Save to keyManager as the main source of truth for State
        TMIgniteKeyManager.saveCurrentIgniteConfiguration(currentConfig)

        // Build the Authentication.
        authentication = TMAuthentication.Builder().apiKey(currentConfig.consumerKey)
            .clientName(currentConfig.serviceTeam)
            .environment(TMXDeploymentEnvironment.Production)
            .region(TMXDeploymentRegion.US)
            .colors(createTMAuthenticationColors(brandingColor))
            .build(this)

        // Continue setup after authentication is built
        setupTicketsSDKClient(authentication)
    }

    /**
     * Uses the one branding color for primary, primaryVariant and secondary, with white on
     * primary, in both the light and the dark palette.
     */
    private fun createTMAuthenticationColors(color: Int): TMAuthentication.ColorTheme {
        val composeColor = Color(color)
        val lightColors = lightColors(primary = composeColor, primaryVariant = composeColor, secondary = composeColor, onPrimary = Color.White)
        val darkColors = darkColors(primary = composeColor, primaryVariant = composeColor, secondary = composeColor, onPrimary = Color.White)
        return TMAuthentication.ColorTheme(lightColors, darkColors)
    }

    /**
     * Builds the same two palettes as createTMAuthenticationColors, wrapped in the tickets SDK's
     * color type.
     */
    private fun createTicketsColors(color: Int): TicketsColors {
        val composeColor = Color(color)
        val lightColors = lightColors(primary = composeColor, primaryVariant = composeColor, secondary = composeColor, onPrimary = Color.White)
        val darkColors = darkColors(primary = composeColor, primaryVariant = composeColor, secondary = composeColor, onPrimary = Color.White)
        return TicketsColors(lightColors, darkColors)
    }

    /**
     * Applies the branding color to the ticket list, the navigation bar and the event list header.
     */
    private fun setupTicketsColors() {
        // Ticket List UI/Tab Colors
        TMTicketsBrandingColor.setTicketColor(this, brandingColor)
        // Navigation Bar Color
        TMTicketsBrandingColor.setBrandingColor(this, brandingColor)
        // Header Navigation Bar in Event List
        TMTicketsBrandingColor.setHeaderColor(this, brandingColor)
    }

    private suspend fun setupTicketsSDKClient(authentication: TMAuthentication) {
        // A null configuration skips everything below: no client is built and neither the login
        // nor the tickets view is shown.
        authentication.configuration?.let {
            // The token counts as valid when validateAuthToken returns a non-empty string.
            val isAuthTokenValid = TMHelper.validateAuthToken(authentication).isNotEmpty()

            val ticketsSDKClient = TicketsSDKClient.Builder()
                .authenticationSDKClient(authentication)
                .colors(createTicketsColors(brandingColor))
                .build(this@TicketmasterActivity)

            // presentLoginView and presentTicketsView both go through TicketsSDKSingleton. The
            // client, colors and module delegate are therefore set before either is called.
            TicketsSDKSingleton.ticketsSdkClient = ticketsSDKClient

            // Let's setup the branding colors
            setupTicketsColors()

            // Setup Modules
            setupModules()

            // With a valid token, user details are fetched in the background without waiting, and
            // the tickets view is shown at once.
            if (isAuthTokenValid) {
                // Go To Events View
                fetchUserDetails()
                presentTicketsView()
            } else {
                // Launch Login Screen
                presentLoginView()
            }
        }
    }

    /**
     * The delegate builds a fresh module list for each order, following currentConfig.moduleList
     * in order. Unknown names are skipped, and a repeated name adds its module again. For example,
     * ["directions", "foo", "invoices"] yields a DirectionsModule then an InvoiceModule.
     */
    private fun setupModules() {
        val delegate: TicketsModuleDelegate = object : TicketsModuleDelegate {
            override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order): LiveData<List<TicketsSDKModule>?> {
                val liveData = MutableLiveData<List<TicketsSDKModule>?>()
                val modules = mutableListOf<TicketsSDKModule>()
                currentConfig.moduleList.forEach {
                    when (it) {
                        "seat_upgrades" -> {
                            // The web page settings take the source of the order's first ticket,
                            // or null when the order has no tickets.
                            modules.add(SeatUpgradesModule(this@TicketmasterActivity, NAMWebPageSettings(this@TicketmasterActivity, order.tickets.getOrNull(0)?.source), eventId = order.eventId).build())
                        }
                        "concessions" -> {
                            // Concessions are added only when getVNModule returns a module for the
                            // order's venue.
                            TMHelper.getVNModule(this@TicketmasterActivity, order.venueId)?.let {
                                modules.add(it)
                            }
                        }
                        "directions" -> {
                            // Latitude and longitude are both null when the order info has no
                            // latLng.
                            modules.add(DirectionsModule(this@TicketmasterActivity, order.orderInfo.latLng?.latitude, order.orderInfo.latLng?.longitude).build())
                        }
                        "invoices" -> {
                            modules.add(InvoiceModule())
                        }
                        "more_tickets" -> {
                            modules.add(MoreTicketActionsModule(order.eventId))
                        }
                    }
                }

                // The value is set before the LiveData is returned, so an observer receives the
                // full list on its first delivery.
                liveData.value = modules
                return liveData
            }
        }
        TicketsSDKSingleton.moduleDelegate = delegate
    }

    private fun presentLoginView() {
        CrashlyticsUtil.log("Ticketmaster Present Login View")
        // The result of this login screen is delivered to loginLauncher.
        loginLauncher.launch(TicketsSDKSingleton.getLoginIntent(this@TicketmasterActivity))
    }

    internal fun presentTicketsView() {
        CrashlyticsUtil.log("Ticketmaster Present Tickets View")
        // The events fragment replaces whatever the container holds. If the singleton returns
        // null, nothing is added.
        TicketsSDKSingleton.getEventsFragment(this@TicketmasterActivity)?.let {
            // Add the fragment to the container
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it)
                .commit()
        }

        // An optional "event_id" extra makes the SDK jump to that order or event after the
        // fragment transaction is committed.
        intent.getStringExtra("event_id")?.let { eventId ->
            TicketsSDKSingleton.jumpToOrderOrEvent(applicationContext, eventId)
        }
    }

    /////////////////////////////////////////////////////////
    // TM Launching
    /////////////////////////////////////////////////////////

    private fun fetchUserDetails(isFreshLogin: Boolean = false, callback: (Boolean) -> Unit = {}) {
        // The fetch runs on IO. On failure the callback gets false on the main thread. On success,
        // updateUserAccountData's result is handed to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val res = authentication.fetchUserDetails()
            if (res.isData) {
                // This still runs on the IO dispatcher. The callback from the login flow goes on
                // to start view and fragment work, so it is handed back to the main thread.
                updateUserAccountData(isFreshLogin, res.orNull) { success ->
                    lifecycleScope.launch(Dispatchers.Main) { callback(success) }
                }
            } else {
                // No account data is updated on this path.
                Timber.w("There was an error fetching user data")
                lifecycleScope.launch(Dispatchers.Main) { callback(false) }
            }
        }
    }

    /////////////////////////////////////////////////////////
    // Ticketmaster LogIn
    /////////////////////////////////////////////////////////

    // Stores the token returned by login.
    private fun updateToken(token: String?) {
        // A null token is passed through as is when login returned an empty token.
        TicketmasterHelper.updateTicketmasterToken(token)
    }

    // Handles the result of the native login UI.
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                // Read the access token returned by login
                val accessTokenData: AccessTokenData = result.data?.getParcelableExtra("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                // An empty archtics token is stored as null rather than as an empty string.
                val accessToken: String? = accessTokenData.archticsAccessToken.ifEmpty { null }

                updateToken(accessToken)
                // Fetch User Details and update local User Data
                fetchUserDetails(isFreshLogin = true) {
                    val bundle = intent.extras ?: bundleOf()
                    // The SSO check reads the extras of the intent that started this activity, not
                    // the login result.
                    if (checkForSSOParams(bundle)) {
                        fetchUserDetails { success ->
                            val bundle = intent.extras ?: bundleOf()
                            // The destination URL is opened and the activity finishes whatever the
                            // second fetch reported.
                            loadSSOFlow(bundle)
                            finish()
                        }
                    } else {
                        // Fetch user account data for our wallet
                        fetchUserDetails()
                        presentTicketsView()
                    }
                }
            }
            // A cancelled login closes the activity. Any other result code leaves it open with no
            // content.
            RESULT_CANCELED -> {
                this@TicketmasterActivity.finish()
            }
        }
    }

    /////////////////////////////////////////////////////////
    // Ticketmaster SSO
    /////////////////////////////////////////////////////////

    internal fun checkForSSOParams(bundle: Bundle) : Boolean {
        // Needs an "sso" key with any value plus a non-null destination_url. For example,
        // {sso=true} alone gives false.
        return bundle.containsKey("sso") && bundle.getString("destination_url") != null
    }

    internal fun loadSSOFlow(bundle: Bundle) {
        // A missing URL does nothing. The caller still finishes.
        bundle.getString("destination_url")?.let { destinationUrl ->
            PackageUtils.safeLaunchUrl(this@TicketmasterActivity, destinationUrl)
        }
    }

    /////////////////////////////////////////////////////////
    // Ticketmaster Account Store
    /////////////////////////////////////////////////////////

    private fun updateUserAccountData(isFreshLogin: Boolean, userData: TMMemberInfo?, callback: (Boolean) -> Unit = {}) {
        Timber.d("TM Ignite - updateUserAccountData(isFreshLogin=$isFreshLogin). Is Main SSO Provider: $igniteIsMainAuthProvider")

        // Fetch archtics first
        val memberId = userData?.archticsMember?.memberId ?: userData?.hostMember?.memberId ?: ""

        // The derived id is used both for the provider login and for the helper login.
        val ticketingId = deriveTicketingIdFromMemberId(memberId)

        // Names and email take the archtics member first, then the host member, then the sportXR
        // member, and are null when none has them. The member id above only looks at archtics and
        // host, falling back to an empty string.
        val firstName = userData?.archticsMember?.firstName ?: userData?.hostMember?.firstName ?: userData?.sportXRMember?.firstName
        val lastName = userData?.archticsMember?.lastName ?: userData?.hostMember?.lastName ?: userData?.sportXRMember?.lastName
        val email = userData?.archticsMember?.email ?: userData?.hostMember?.email ?: userData?.sportXRMember?.email

        // Update user
        ProviderHelper.ticketingLoginWithCredentials(
            source = TicketingProvider.TICKETMASTER,
            memberId = ticketingId,
            firstName = firstName,
            lastName = lastName,
            email = email
        )

        // A fresh login records the whole identity with cameFrom. Any other call only refreshes
        // name and email; the else branch is reached whenever isFreshLogin is false.
        if (isFreshLogin) {
            TicketmasterHelper.loginWithTicketmaster(
                ticketingId = ticketingId,
                firstName = firstName,
                lastName = lastName,
                email = email,
                cameFrom = mCameFrom
            )
        } else if (isFreshLogin == false) {
            TicketmasterHelper.updateTicketmasterUserInformation(
                firstName = firstName,
                lastName = lastName,
                email = email
            )
        }

        // The callback is always given true here. When the fetch returns no data,
        // updateUserAccountData is never reached and fetchUserDetails gives the callback false.
        callback(true)
    }

    // A member id made of three dot-separated parts carries the ticketing id in its middle part
    private fun deriveTicketingIdFromMemberId(memberId: String) : String {
        val split = memberId.split(".")
        // For example, "x.12345.y" gives "12345". "1.2" and "a.b.c.d" do not split into three
        // parts and are returned whole, and so is an empty id.
        if (split.size == 3) {
            return split[1]
        }
        return memberId
    }

}
