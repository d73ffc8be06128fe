package com.vallavel.alliance.sdks.reviews

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * This acts as a gateway to the Review Manager class
 * found within GMS (non-instant) Play Core library
 */
internal object InAppReviewHelper {

    /**
     * Holds the manager only while a flow is in progress; both completion paths reset it to null,
     * so a new call always creates a fresh one.
     */
    var manager: ReviewManager? = null

    /**
     * A null activity is logged and ignored; the review request needs an Activity to create the
     * manager.
     */
    fun startReviewFlow(context: Activity?) {
        if (context == null) {
            Timber.v("Review flow started but context is null")
            return
        }

        manager = ReviewManagerFactory.create(context)
        val request = manager?.requestReviewFlow()
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.v("Review Info Object Success: Starting Review Flow")
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // Dispatches to the private overload by signature; this is not recursion into the
                // public entry point.
                startReviewFlow(context, reviewInfo)
            } else {
                // There was some problem, continue regardless of the result.
                Timber.v("Review flow started but context is null")
                manager = null
            }
        }
    }

    private fun startReviewFlow(context: Activity, reviewInfo: ReviewInfo) {
        // Reads the shared field rather than a captured local, so a second startReviewFlow call in
        // between replaces the manager used here.
        val flow = manager?.launchReviewFlow(context, reviewInfo)
        flow?.addOnCompleteListener {
            // The flow has finished. The API does not indicate whether the user
            // reviewed or not, or even whether the review dialog was shown. Thus, no
            // matter the result, we continue our app flow.
            Timber.v("Review flow completed. Unknown whether it started or not.")
            manager = null
        }
    }

}
