/*
 * Completes a purchase handshake. It reads a ReceiptRequest from the fragment arguments and sends
 * it through OTTBillingViewModel once the view exists, showing a progress panel or an error panel
 * coloured from ColorProvider. A successful billing response reloads entitlements and acknowledges
 * the purchase with the billing provider. It then stamps the receipt and sends an acknowledgement.
 * The acknowledgement response closes the billing client and finishes the activity. Back presses
 * are disabled while processing and re-enabled on error, and Retry resends the same receipt.
 */
package com.vallavel.alliance.components.ott.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.ui.viewmodel.OTTBillingViewModel
import com.vallavel.alliance.core.databinding.FragmentOttBillingBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.billing.AcknowledgePurchaseProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.ui.util.ButtonUtil
import java.util.Date
import timber.log.Timber

class OTTBillingFragment: OTTBaseFragment() {

    companion object {
        /**
         * With the default empty bundle there is no "billing_offer_id" entry, so receipt stays
         * null.
         */
        fun create(args: Bundle = bundleOf()): OTTBillingFragment {
            val frag = OTTBillingFragment()
            frag.arguments = args
            return frag
        }
    }

    var receipt: ReceiptRequest? = null
    var binding: FragmentOttBillingBinding? = null
    /**
     * Assigned in onViewCreated. The button listeners set up earlier read it only when clicked,
     * which is after assignment.
     */
    private lateinit var viewmodel: OTTBillingViewModel

    override fun handleArguments() {
        super.handleArguments()
        component = ComponentProvider.component("purchase_handshake")

        // The safe cast leaves receipt null when the entry is missing or not a ReceiptRequest, and
        // that null is still passed to sendReceipt.
        val offerId = arguments?.getSerializable("billing_offer_id")
        receipt = offerId as? ReceiptRequest
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding is nullable and cleared in onDestroyView, so every access below goes through
        // safe calls.
        binding = FragmentOttBillingBinding.inflate(inflater, container, false)
        binding?.billingBackground?.setBackgroundColor(ColorProvider.getColor("purchase_handshake.background_color"))
        binding?.indeterminateBar?.indeterminateDrawable?.setTint(ColorProvider.getColor("purchase_handshake.spinner_color"))
        binding?.subscriptionCustomerId?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionStatusCode?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorStatusCodeDesc?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorCustId?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingHeader?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorHeader?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingErrorDescription?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        binding?.subscriptionBillingWaitText?.setTextColor(ColorProvider.getColor("purchase_handshake.text_color"))
        setupButtons()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the configured component to the layout's data binding before any response can
        // update the view.
        component?.let { binding?.setComponent(it) }

        viewmodel = ViewModelProvider(this).get(OTTBillingViewModel::class.java)
        setupObservers()
        // Observers are registered first, so the response to this initial send reaches the
        // handlers below.
        viewmodel.sendReceipt(receipt)
    }

    private fun setupButtons() {
        binding?.subscriptionHandshakeRetry?.background = ButtonUtil.generateButtonBackground(ColorProvider.getColor("purchase_handshake.primary_button_color"), ColorProvider.getColor("purchase_handshake.primary_button_border_text_color"))
        binding?.subscriptionHandshakeContact?.background = ButtonUtil.generateButtonBackground(ColorProvider.getColor("purchase_handshake.primary_button_color"), ColorProvider.getColor("purchase_handshake.primary_button_border_text_color"))

        binding?.subscriptionHandshakeRetry?.setOnClickListener {
            showProgress()
            // Each retry opens a Receipt logging span, which onDestroyView finishes.
            RemoteLogger.logger?.startTransaction(LoggingSpan.Receipt)
            viewmodel.sendReceipt(receipt)
        }

        binding?.subscriptionHandshakeContact?.setOnClickListener {
            // If the component has no "contact_support_deeplink" value, the click does nothing.
            component?.getStringConfigurationOrNull("contact_support_deeplink")?.let { PackageUtils.safeLaunchUrl(context, it) }
        }
    }

    private fun showProgress() {
        binding?.subscriptionBillingProcessing?.visibility = View.VISIBLE
        binding?.subscriptionBillingError?.visibility = View.GONE
        (activity as? OTTActivity)?.disableBackPresses()
    }

    private fun showError() {
        binding?.subscriptionBillingProcessing?.visibility = View.GONE
        binding?.subscriptionBillingError?.visibility = View.VISIBLE
        (activity as? OTTActivity)?.enableBackPresses()
    }

    private fun setupObservers() {
        // Every response first shows progress. A failure then switches straight to the error
        // panel.
        viewmodel.billingResponse.observe(viewLifecycleOwner) { result ->
            showProgress()

            if (result.success) {
                SSOProvider.loadEntitlements()

                AcknowledgePurchaseProvider.acknowledgeSinglePurchase(
                    receipt?.offerType,
                    receipt?.purchaseToken
                ) { success ->
                    Timber.d("Acknowledge Purchase Provider finished with result $result")
                    // The receipt is mutated in place. success now reflects the acknowledgement
                    // outcome, not the billing response, and sentAt uses integer division, so
                    // 12,999 ms becomes 12.
                    receipt?.success = success
                    // Timestamp in seconds
                    receipt?.sentAt = Date().time / 1000

                    viewmodel.sendAcknowledgement(receipt)
                }
            } else {
                showError()
                // Shows the subscriber id and the server message on the error panel so the user
                // can quote them to support.
                binding?.subscriptionCustomerId?.text = UserProvider.subscriberId
                binding?.subscriptionStatusCode?.text = result.message
            }
        }

        viewmodel.acknowledgementResponse.observe(viewLifecycleOwner) {
            showProgress()

            activity?.let {
                // When this activity is the task root, finishing would leave no screen behind it.
                // The persona's initial deep link is therefore launched first.
                if (it.isTaskRoot) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(AppPersonaProvider.currentPersona.initialDeepLink))
                    PackageUtils.safeLaunchIntent(context, intent)
                }
            }

            // The billing client is closed before the activity finishes, after the acknowledgement
            // round trip is complete.
            AcknowledgePurchaseProvider.closeBillingClient()
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the Receipt span whether or not a retry started one.
        RemoteLogger.logger?.finishTransaction(LoggingSpan.Receipt)
        // Drops the binding so the fragment holds no views after they are destroyed.
        binding = null
    }

}
