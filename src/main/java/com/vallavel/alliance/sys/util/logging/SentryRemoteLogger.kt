/*
 * Sends messages, exceptions, tags, breadcrumbs and performance traces to Sentry, and
 * re-initialises the Sentry SDK when the privacy consent status changes. init must run first: it
 * starts Sentry with sampling on, registers a privacy observer under the key "sentry", and sets
 * two user tags. Every Sentry call below init is gated on sentryEnabled; a consent of 0 clears it,
 * and a later non-zero consent sets it again and restarts full tracking. One transaction is held
 * at a time, and each of four span kinds has its own slot under it; starting a transaction or span
 * finishes the one it replaces.
 */
package com.vallavel.alliance.sys.util.logging

import android.content.Context
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.DebugUtil
import io.sentry.Breadcrumb
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryTraceHeader
import io.sentry.android.core.SentryAndroid
import timber.log.Timber

class SentryRemoteLogger : IRemoteLogger {

    /**
     * Records whether tracking was last switched on, so a non-zero consent re-initialises Sentry
     * only after a denial, and repeated grants leave the running SDK alone.
     */
    private var previousSentryState: Boolean = true
    /**
     * Starts true, so calls made before any consent update go to Sentry.
     */
    private var sentryEnabled: Boolean = true
    /**
     * The four span fields below are children of this transaction, or null if no transaction was
     * open when they were started.
     */
    private var currentTransaction: ITransaction? = null
    private var offerSpan: ISpan? = null
    private var entitlementSpan: ISpan? = null
    private var receiptSpan: ISpan? = null
    private var purchaseSpan: ISpan? = null

    /**
     * Its callbacks are the only path that changes sentryEnabled; the status it reports is read
     * straight from that flag.
     */
    private val mPrivacySettingObserver: PrivacySettingObserver = object : PrivacySettingObserver {
        override fun onPrivacySettingChanged(status: Int) {
            updateSDKConsent(status);
        }

        override fun getCurrentSDKPrivacyStatus(): String {

            if(sentryEnabled){
                return "CONSENTED";
            }else {
                return "REVOKED";
            }

        }
    }

    /**
     * Sentry is started with tracking on before the observer is registered, and the tags are set
     * only if sentryEnabled is still true afterwards.
     */
    override fun init(context: Context) {

        initSentryWithTrackingEnabled(context)
        AlliancePrivacyUtil.registerObserverForPrivacyGUIDUpdates("sentry", mPrivacySettingObserver)

        if(sentryEnabled) {
            setTag("subscriberId", UserProvider.subscriberId)
            setTag("installationId", UserProvider.installationId)
        }
    }

    /**
     * Debug builds sample every event and trace; otherwise the rates come from string resources,
     * so "0.25" gives 0.25, while text that does not parse as a double falls back to 1.0.
     */
    private fun initSentryWithTrackingEnabled(context:Context){
        SentryAndroid.init(context) { options ->

            options.dsn = context.getString(R.string.SENTRY_DSN)
            options.sampleRate = if (DebugUtil.isDebug())
                1.0
            else
                context.getString(R.string.SENTRY_SAMPLE_RATE).toDoubleOrNull() ?: 1.0
            options.tracesSampleRate = if (DebugUtil.isDebug())
                1.0
            else
                context.getString(R.string.SENTRY_TRACES_SAMPLE_RATE).toDoubleOrNull() ?: 1.0

            options.environment = context.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)
        }
    }

    /**
     * Keeps the DSN and environment but sets every sample rate to 0.0 and turns off extra
     * collection. The tags are removed through Sentry directly, since setTag does nothing once
     * sentryEnabled is false.
     */
    private fun initSentryWithTrackingDisabled(context:Context) {
        SentryAndroid.init(context) { options ->

            options.dsn = context.getString(R.string.SENTRY_DSN)
            options.sampleRate = 0.0
            options.tracesSampleRate = 0.0

            options.environment = context.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)
            options.isAnrEnabled = false
            options.isAnrReportInDebug = false
            options.isAttachScreenshot = false
            options.isCollectAdditionalContext = false
            options.isSendClientReports = false
            options.isEnableActivityLifecycleTracingAutoFinish = false
            options.profilesSampleRate = 0.0
        }
        Sentry.removeTag("subscriberId")
        Sentry.removeTag("installationId")
    }

    /**
     * Consent 0 always disables and re-initialises, while any other value re-enables only if
     * tracking was off. So 0 then 1 gives two re-inits, but 1 then 1 gives none. Re-enabling does
     * not set the subscriberId and installationId tags again.
     */
    private fun updateSDKConsent(consent: Int){

        LogStash.d("Updating Consent Status for sentry to $consent", "SentryRemoteLogger.kt","updateSDKConsent", "OneTrust", "Consent Updated", "OneTrust");

        // 0 means consent was denied
        if(consent == 0) {

            sentryEnabled = false
            previousSentryState = false

            // The observer callback carries no Context, so the application context from CoreModule
            // is used.
            initSentryWithTrackingDisabled(CoreModule.appContext)
        } else if (!previousSentryState) {

            sentryEnabled = true
            previousSentryState = true

            initSentryWithTrackingEnabled(CoreModule.appContext)
        }
    }

    /**
     * A null value removes the tag instead of setting it.
     */
    override fun setTag(tag: String, value: String?) {

        if (sentryEnabled) {
            if (value != null) {
                Sentry.setTag(tag, value)
            } else {
                Sentry.removeTag(tag)
            }
        }
    }

    /**
     * Joins the open transaction's trace id and span id with a dash, so trace "abc" and span "def"
     * give "abc-def"; returns null when no transaction is open.
     */
    override fun getCurrentTraceHeader(): String? {
        val currentSentryTraceHeader: SentryTraceHeader? = currentTransaction?.toSentryTrace()
        return if (currentSentryTraceHeader != null)
            "${currentSentryTraceHeader.traceId}-${currentSentryTraceHeader.spanId}"
        else
            null
    }

    override fun startTransaction(loggingTransaction: LoggingSpan) {

        if (sentryEnabled) {
            // Finishing the old transaction first means starting Purchase while SubscribePitch is
            // open closes SubscribePitch. Spans already started under it stay in their fields.
            currentTransaction?.finish()
            currentTransaction = Sentry.startTransaction(
                loggingTransaction.operation,
                loggingTransaction.description
            )
        }
    }

    override fun finishTransaction(loggingTransaction: LoggingSpan) {

        if (sentryEnabled) {
            // Sentry.startTransaction took the operation as the transaction name, so a LoggingSpan
            // other than the open one leaves the transaction running.
            if (currentTransaction?.name == loggingTransaction.operation) {
                currentTransaction?.finish()
                currentTransaction = null
            }
        }
    }

    override fun startSpan(span: LoggingSpan) {

        if (sentryEnabled) {
            // Only Offers, Entitlements, Receipt and Purchase have slots, and other values are
            // ignored. A repeated start finishes the earlier span first.
            when (span) {
                LoggingSpan.Offers -> {
                    offerSpan?.finish()
                    offerSpan = currentTransaction?.startChild(span.operation, span.description)
                }

                LoggingSpan.Entitlements -> {
                    entitlementSpan?.finish()
                    entitlementSpan =
                        currentTransaction?.startChild(span.operation, span.description)
                }

                LoggingSpan.Receipt -> {
                    receiptSpan?.finish()
                    receiptSpan = currentTransaction?.startChild(span.operation, span.description)
                }

                LoggingSpan.Purchase -> {
                    purchaseSpan?.finish()
                    purchaseSpan = currentTransaction?.startChild(span.operation, span.description)
                }

                else -> {

                }
            }
        }
    }

    override fun finishSpan(span: LoggingSpan) {

        if (sentryEnabled) {
            // Finishes and clears the slot for this kind; finishing a span that was never started
            // does nothing.
            when (span) {
                LoggingSpan.Offers -> {
                    offerSpan?.finish()
                    offerSpan = null
                }

                LoggingSpan.Entitlements -> {
                    entitlementSpan?.finish()
                    entitlementSpan = null
                }

                LoggingSpan.Receipt -> {
                    receiptSpan?.finish()
                    receiptSpan = null
                }

                LoggingSpan.Purchase -> {
                    purchaseSpan?.finish()
                    purchaseSpan = null
                }

                else -> {

                }
            }
        }
    }

    /**
     * Sends a standalone message event at INFO level; w and e below differ only in the level.
     */
    override fun i(message: String) {
        if (sentryEnabled)
            Sentry.captureMessage(message, SentryLevel.INFO)
    }

    override fun w(message: String) {
        if (sentryEnabled)
            Sentry.captureMessage(message, SentryLevel.WARNING)
    }

    override fun e(message: String) {
        if (sentryEnabled)
            Sentry.captureMessage(message, SentryLevel.ERROR)
    }

    /**
     * Captures the exception itself, with its stack trace, rather than a text message.
     */
    override fun e(exception: Exception) {
        if (sentryEnabled)
            Sentry.captureException(exception)
    }

    override fun breadcrumb(level: CrumbLevel, message: String) {
        // The Timber line is written even when Sentry is disabled.
        Timber.v(message)

        if (sentryEnabled) {
            val breadcrumb = Breadcrumb()

            // NONE leaves the breadcrumb level unset.
            when (level) {
                CrumbLevel.FATAL -> breadcrumb.level = SentryLevel.FATAL
                CrumbLevel.ERROR -> breadcrumb.level = SentryLevel.ERROR
                CrumbLevel.WARNING -> breadcrumb.level = SentryLevel.WARNING
                CrumbLevel.DEBUG -> breadcrumb.level = SentryLevel.DEBUG
                CrumbLevel.INFO -> breadcrumb.level = SentryLevel.INFO
                else -> {

                }
            }
            breadcrumb.message = message
            // Every breadcrumb is filed under the same category.
            breadcrumb.category = "OTT"
            Sentry.addBreadcrumb(breadcrumb)
        }


    }

    override fun breadcrumb(message: String) {

        // The interface default forwards the message with CrumbLevel.NONE, so these crumbs carry
        // no level.
        super.breadcrumb(message)
    }
}
