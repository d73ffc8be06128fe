// Stand-in for firebase-dynamic-links-ktx (not served): the Firebase.dynamicLinks entry point. The
// served firebase-dynamic-links resolves links through Google Play services, which this machine
// lacks, so the entry point answers as the service does for a link that is not a dynamic link: with
// no dynamic-link data (the app then reads the link itself). It builds no dynamic links.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = NoServiceDynamicLinks

private object NoServiceDynamicLinks : FirebaseDynamicLinks() {
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(null)

    override fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(null)

    /**
     * Throws here, where the real createDynamicLink returns a builder for a new link.
     */
    override fun createDynamicLink(): DynamicLink.Builder =
        throw UnsupportedOperationException("no dynamic-link service on this machine")
}
