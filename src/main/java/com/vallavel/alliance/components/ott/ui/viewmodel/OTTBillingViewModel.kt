/*
 * Sends purchase receipts and their acknowledgements through SSOProvider and publishes the results
 * in LiveData for observers. On creation it loads the purchase_handshake component and reads an
 * optional extra query value from it, which both requests pass along. Each send opens a remote
 * logging transaction or span. A null receipt stops early with a failure response instead of a
 * network call.
 */
package com.vallavel.alliance.components.ott.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.ott.AcknowledgementResponse
import com.vallavel.alliance.sys.ott.ReceiptData
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import kotlinx.coroutines.launch

class OTTBillingViewModel : ViewModel() {
    var billingResponse: MutableLiveData<ReceiptResponse>
    var acknowledgementResponse: MutableLiveData<AcknowledgementResponse>
    var mComponent: Component? = null
    var requestAddition: String? = null

    init {
        billingResponse = MutableLiveData<ReceiptResponse>()
        acknowledgementResponse = MutableLiveData<AcknowledgementResponse>()
        mComponent = ComponentProvider.component(COMPONENT_ID)
        // Null when the component is missing or has no such configuration string; the null is
        // still passed on to both requests.
        requestAddition = mComponent?.getStringConfigurationOrNull(ADDITIONAL_QUERY_PARAM)
    }

    fun sendReceipt(receipt: ReceiptRequest?) {
        RemoteLogger.logger?.startTransaction(LoggingSpan.Receipt)
        // The failure is set synchronously, so observers of billingResponse get success = false at
        // once and no request is made.
        if (receipt == null) {
            run {
                RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Receipt Send Activity Loaded, but Receipt is Null")
                RemoteLogger.logger?.w("Receipt Send Activity Loaded, but Receipt is Null")
                billingResponse.value = ReceiptResponse(
                    success = false,
                    data = ReceiptData(),
                    message = "No Receipt Submitted"
                )
            }
            return
        } else {
            // viewModelScope cancels the request when the ViewModel is cleared, and its main
            // dispatcher lets the result be set with value rather than postValue.
            viewModelScope.launch {
                val response: ReceiptResponse = SSOProvider.postReceipt(receipt, requestAddition)
                billingResponse.value = response
            }
        }
    }

    fun sendAcknowledgement(receipt: ReceiptRequest?) {
        RemoteLogger.logger?.startSpan(LoggingSpan.Acknowledgement)
        if (receipt == null) {
            run {
                RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Receipt Acknowledgement Activity Loaded, but Receipt is Null")
                RemoteLogger.logger?.w("Receipt Acknowledgement Activity Loaded, but Receipt is Null")
                billingResponse.value = ReceiptResponse(
                    success = false,
                    data = ReceiptData(),
                    message = "No Receipt Submitted"
                )
                // The span is closed on this early path too, so both paths end the span opened at
                // the top.
                RemoteLogger.logger?.finishSpan(LoggingSpan.Acknowledgement)
            }
            return
        } else {
            viewModelScope.launch {
                val response: AcknowledgementResponse = SSOProvider.postAcknowledgement(receipt, requestAddition)
                // The span ends once the response arrives, before observers are notified.
                RemoteLogger.logger?.finishSpan(LoggingSpan.Acknowledgement)
                acknowledgementResponse.value = response
            }
            return
        }
    }

    companion object {
        private const val COMPONENT_ID = "purchase_handshake"
        private const val ADDITIONAL_QUERY_PARAM = "capi_send_reciept_additional_query_param"
    }
}
