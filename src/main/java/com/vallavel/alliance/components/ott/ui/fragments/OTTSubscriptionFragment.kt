package com.vallavel.alliance.components.ott.ui.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.components.ott.OTTMarketingCardAdapter
import com.vallavel.alliance.components.ott.interfaces.OnOfferClickListener
import com.vallavel.alliance.components.ott.ui.SubscriptionView
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.ui.viewmodel.OTTSubscribePitchViewModel
import com.vallavel.alliance.core.databinding.FragmentOttMarketingPitchBinding
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.exceptions.BillingClientException
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.billing.BillingProvider
import com.vallavel.alliance.sys.providers.billing.IBillingActivityResponse
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.android.billingclient.api.BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/***********************************************************************
OTTSubscriptionFragment: The fragment that presents the subscription pitch, showing the
marketing cards and the available offers for purchase.

@class_props
viewmodel - Link to the viewmodel for this fragment
mAdapter - Interface to the Data Binding Adapter for this fragment, to assist in using DataBinding

************************************************************************/
class OTTSubscriptionFragment : OTTBaseFragment(), IBillingActivityResponse {
    private lateinit var viewmodel: OTTSubscribePitchViewModel

    var binding: FragmentOttMarketingPitchBinding? = null

    var mAdapter: DataBindingAdapter<Any>? = null
    private val layoutScrollSubject: PublishSubject<RecyclerView> = PublishSubject.create()

    private var layoutScrollSubscription: Disposable? = null

    init {
        // The adapter is created at construction time, so it exists before the recycler is set up
        // in onViewCreated.
        mAdapter = OTTMarketingCardAdapter()
    }

    companion object {
        /***********************************************************************
        Static Constructor: Creates a new OTTSubscriptionFragment that can be injected into
        an Activity.

        @params
        args: The arguments to pass to the fragment

        @return: The newly injected fragment.

        @modifiers: NA
        ************************************************************************/
        fun create(args: Bundle = bundleOf()): OTTSubscriptionFragment {
            val fragment = OTTSubscriptionFragment()
            // Arguments are set right after construction, so handleArguments can read them when
            // the fragment is created.
            fragment.arguments = args

            return fragment
        }
    }

    /***********************************************************************
    Sets the component for this fragment from the "subscribe_pitch" lookup key.

    @params: NA

    @return: NA

    @modifiers: override
    ************************************************************************/
    override fun handleArguments() {
        super.handleArguments()

        // The component is always looked up by the fixed "subscribe_pitch" key, whatever arguments
        // were passed.
        component = ComponentProvider.component("subscribe_pitch")
    }

    /***********************************************************************
    Lifecycle Event: Called by the Android Framework when inflating the view for this fragment.
    Inflates the binding, sets the background color and initializes the billing provider.

    @params
    inflater: The inflater to assist in instantiating XML
    container: The parent container that holds this fragment, if any
    savedInstanceState: The saved instance of the fragment if the OS needs to restore it.

    @return: The root view of the binding

    @modifiers: open
    ************************************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOttMarketingPitchBinding.inflate(inflater, container, false)
        binding!!.onboardingBackgroundLayout.setBackgroundColor(ColorProvider.getColor("subscribe_pitch.background_color"))
        // Falls back to the application context when the fragment is not yet attached; the
        // non-null assertion throws if neither is available.
        BillingProvider.init((context ?: CoreModule.appContext)!!)
        return binding!!.root
    }

    /***********************************************************************
    Lifecycle Event: Called by the Android Framework when the view is completely inflated and ready
    to be referenced. This method is the event that the UI should begin referencing or starting operations

    @params
    view: The view that this fragment is associated with
    savedInstanceState: The saved instance of the fragment if the OS needs to restore it.

    @return: NA

    @modifiers: open
    ************************************************************************/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only assigns the component when one was resolved, leaving the binding's default
        // otherwise.
        if (component != null) {
            binding?.component = component
        }

        showLoading(true)

        // The view model is scoped to this fragment, so it survives configuration changes while
        // the fragment instance is retained.
        viewmodel = ViewModelProvider(this).get(OTTSubscribePitchViewModel::class.java)

        // SRC_IN tints the progress bar with the configured button border color while keeping its
        // shape.
        binding?.indeterminateBar?.indeterminateTintMode = PorterDuff.Mode.SRC_IN
        binding?.indeterminateBar?.indeterminateTintList = ColorStateList.valueOf(ColorProvider.getColor("subscribe_pitch.primary_button_border_text_color"))
        setupRecyclerAndAdapter()
        setupObservers()

        // The billing connection is opened here and closed in onDestroyView, so the two stay
        // paired to the view lifecycle.
        BillingProvider.setActivityAndConnect(this)
        // Data loading starts after the observers are registered. The LiveData replays the latest
        // value anyway, but the order keeps the loading flag set before any result arrives.
        viewmodel.loadMarketingCards()
        viewmodel.loadOffers()
    }

    /***********************************************************************
    Utility Method: Configures the recycler that holds the Marketing Cards on this page and attaches
    the adapter to it.

    @params: NA

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun setupRecyclerAndAdapter() {
        binding?.ossMarketingRecycler?.adapter = mAdapter
        // Nested scrolling is disabled so the recycler scrolls with its parent instead of
        // capturing touch scrolling itself.
        binding?.ossMarketingRecycler?.isNestedScrollingEnabled = false

        setupScrollHelper()
    }

    /***********************************************************************
    Utility Method: Sets up observables from the OTTSubscribePitchViewModel to trigger actions on the UI,
    and populate the data observed.

    @params: NA

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun setupObservers() {
        // The observers are bound to the view lifecycle, so they stop when onDestroyView nulls the
        // binding.
        viewmodel.marketingCardGroups.observe(viewLifecycleOwner, { cardGroups ->
            mAdapter?.submitList(cardGroups)
        })

        // Loading ends only when offers arrive, not when marketing cards arrive; an empty list
        // switches the UI to the empty state.
        viewmodel.offers.observe(viewLifecycleOwner, { offers ->
            showLoading(false)

            if (offers.isNotEmpty()) {
                showEmpty(false)
                addOffers(offers)
            } else {
                showEmpty(true)
            }
        })
    }

    /***********************************************************************
    Utility Method: Configures the scroll helper to debounce tracking checks for the items
    in the marketing card list.

    @params: NA

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun setupScrollHelper() {
        binding?.ossMarketingRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                layoutScrollSubject.onNext(recyclerView)
            }
        })

        // Scroll events are debounced to 300 ms, so tracking checks run only once scrolling
        // pauses, not on every scroll frame.
        layoutScrollSubscription = layoutScrollSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ recyclerView ->
                    recyclerView.post { checkListItemsForTracking() }
                }, { t: Throwable? ->
                    Timber.v("Error checking list items for trackables ${t?.message}")
                })
    }

    /***********************************************************************
    Utility Method: Utility method to check any items in the list for trackables.

    @params: NA

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun checkListItemsForTracking() {
        binding?.ossMarketingRecycler?.let {
            ListUtil.checkRecyclerItemsForTracking(it)
        }
    }

    private val offerClickListener: OnOfferClickListener = object : OnOfferClickListener {
        override fun onClick(offer: OfferData?) {
            offer?.let { onOfferSelected(it) }
        }
    }

    /***********************************************************************
    Utility Method: Adds the active offers to the fragment's UI

    @params
    offers: The list of offers to add to the fragment

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun addOffers(offers: List<OfferData>) {
        // Clears earlier offer views so that a repeated emission from the offers LiveData replaces
        // the list rather than appending duplicates.
        binding?.subscriptionListContainer?.removeAllViews()
        offers.forEach { offer ->
            context?.let {
                val sc = SubscriptionView(it)
                sc.setOfferClickListener(offerClickListener)
                sc.setComponent(component)
                sc.setOffer(offer)

                binding?.subscriptionListContainer?.addView(sc)
            }
        }
    }

    /***********************************************************************
    Lifecycle Event: Called by the Android Framework when the View for this fragment is destroyed
    perform any necessary clean up here.

    @params: NA

    @return: NA

    @modifiers: open
    ************************************************************************/
    override fun onDestroyView() {
        super.onDestroyView()
        // Disconnects the billing client started in onViewCreated.
        BillingProvider.disconnect()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment; later
        // binding calls become no-ops.
        binding = null
    }

    // region Click Listeners
    /***********************************************************************
    Callback: Callback method for when an offer is selected from the fragment. Launches the
    purchase flow for the selected offer when clicked.

    @params
    offer: The offer that has been selected

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun onOfferSelected(offer: OfferData) {
        // Opens the Purchase transaction. It is closed by handlePurchase, by the failure branches
        // of onPurchaseFailure, or left open if the result never resolves.
        RemoteLogger.logger?.startTransaction(LoggingSpan.Purchase)
        BillingProvider.purchaseFlow(activity, offer)
    }
    // endregion

    // region IBillingActivityResponse
    /***********************************************************************
    Callback: Callback method for when the billing client has connected and is ready
    to use.

    @params: NA

    @return: NA

    @modifiers: override, public
    ************************************************************************/
    override fun onBillingClientReady() {
        super.onBillingClientReady()

        Timber.d("Billing Client Connected")
    }

    /***********************************************************************
    Callback: Callback method for when a purchase has succeeded and is
    ready to be handled.

    @params
    billingResult: The raw billing result
    purchases: The completed purchases associated with the selected offer
    offer: The selected offer

    @return: NA

    @modifiers: override, public
    ************************************************************************/
    override fun onPurchaseSuccess(billingResult: BillingResult,
                                   purchases: List<Purchase>?,
                                   offer: OfferData) {
        // Logs the response code for every success callback, even when no matching purchase
        // follows.
        RemoteLogger.logger?.breadcrumb("onPurchaseSuccess with response code ${billingResult.responseCode} for offer ${offer.offerId}")

        purchases?.let {
            // Picks the first purchase whose SKUs include this offer's Android product id.
            // Purchases for other products in the same result are ignored, and if none match,
            // nothing is handled and the Purchase transaction stays open.
            val purchase = it.firstOrNull { p -> offer.appStoreProductIds.android in p.skus }
            if (purchase != null) {
                handlePurchase(purchase, offer)
            }
        }
    }

    /***********************************************************************
    Callback: Callback method for when a purchase has failed.

    @params
    billingResult: The raw billing result
    offer: The selected offer

    @return: NA

    @modifiers: override, public
    ************************************************************************/
    override fun onPurchaseFailure(billingResult: BillingResult, offer: OfferData) {
        RemoteLogger.logger?.breadcrumb("onPurchaseFailure with response code ${billingResult.responseCode} for offer ${offer.offerId}")

        when (billingResult.responseCode) {
            FEATURE_NOT_SUPPORTED -> {
                RemoteLogger.logger?.breadcrumb(CrumbLevel.WARNING, "Play Billing is not Supported on this device: ${Build.BRAND} ${Build.DEVICE}")
                RemoteLogger.logger?.w("Play Billing Feature is Not Supported On This Device")

                // Each failure branch that ends the flow must close the Purchase transaction
                // started in onOfferSelected, or the span is left running.
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            }

            ITEM_ALREADY_OWNED -> {
                // An already owned item is not treated as a failure: the owned purchase is queried
                // so it can be handled like a new one, and the Purchase transaction is left open
                // for that path to finish.
                BillingProvider.queryPurchasedProductsForOffer(activity, offer)
            }

            else -> {
                Toast.makeText(context, "Purchase Failed", Toast.LENGTH_LONG).show()
                // Any response code other than the two above shows a generic failure toast and
                // ends the transaction.
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            }
        }
    }

    /***********************************************************************
    Callback: Callback for when the product associated to a specific offer is not found.

    @param offer - The offer whose product was not found.
    @return NA
    ************************************************************************/
    override fun onProductNotFound(offer: OfferData) {
        super.onProductNotFound(offer)

        // Shown when the selected offer has no matching store product.
        Toast.makeText(context, "Sorry, the product was not found or has been misconfigured. Please try again later.", Toast.LENGTH_LONG).show()
    }

    /***********************************************************************
    Callback: Callback method for when the billing client's service connection has failed
    after the max number of connection attempts.

    The failure is logged and reported to crashlytics as an exception.

    @params: NA

    @return: NA

    @modifiers: override, public
    ************************************************************************/
    override fun onBillingClientConnectionFailed() {
        super.onBillingClientConnectionFailed()

        RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Billing Client Connection Failed With Max Number Of Attempts")
        RemoteLogger.logger?.w("Billing Client Connection Failed")

        // Reports the exhausted connection retries as a non-fatal exception so it appears in crash
        // reporting without crashing the app.
        FirebaseCrashlytics.getInstance().recordException(BillingClientException("BillingClient Connection Failed After Max Number of Attempts"))
    }

    /***********************************************************************
    Utility Method: Handles a completed purchase by starting the receipt handshake activity
    and finishing the current activity.

    @params
    purchase: The purchase object acquired as a result of the purchase sheet completing
    offer: The offer associated with this purchase

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun handlePurchase(purchase: Purchase, offer: OfferData) {
        // If the fragment is detached, the purchase is not handed off and the Purchase transaction
        // is not finished.
        context?.let { c ->
            RemoteLogger.logger?.breadcrumb("Purchase Complete. Starting Send Receipt Activity")
            // Closes the transaction opened when the offer was selected; this is the success end
            // of that span.
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)

            val intent = Intent(c, OTTActivity::class.java)
            intent.putExtra("component_lookup_key", "purchase_handshake")
            // Only the first SKU of the purchase is sent as the product id; it is null if the
            // purchase lists no SKUs. The receipt is passed as a Serializable extra under the
            // "billing_offer_id" key.
            intent.putExtra("billing_offer_id", ReceiptRequest(offerId = offer.offerId, packageName = c.packageName, productId = purchase.skus.firstOrNull(), purchaseToken = purchase.purchaseToken, orderId = purchase.orderId, offerType = offer.offerType) as Serializable)

            c.startActivity(intent)

            // The pitch activity is finished after the handshake activity starts, so back
            // navigation does not return to the purchase screen.
            activity?.finish()
        }
    }
    // endregion

    // region Loading / UI State
    /***********************************************************************
    Utility Method: Toggles the loading state of the fragment's UI.

    @params
    loading: The loading state.

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun showLoading(loading: Boolean) {
        binding?.isLoading = loading
    }

    /***********************************************************************
    Utility Method: Controls / toggles the UI elements for when there are no offers available.

    @params
    empty: The empty state.

    @return: NA

    @modifiers: private
    ************************************************************************/
    private fun showEmpty(empty: Boolean) {
        binding?.isEmpty = empty
    }
    // endregion
}
