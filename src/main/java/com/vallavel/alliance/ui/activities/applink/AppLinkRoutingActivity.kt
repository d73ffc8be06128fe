/*
 * Resolves an incoming app link to a URL and opens it, or shows the splash screen instead.
 * onCreate gets an AppLinkViewModel and, when the network is available, asks Firebase Dynamic
 * Links to resolve the intent. The last path segment of the resolved link goes to the view model,
 * which loads its metadata. Each outcome ends up in the view model's metaData LiveData. onCreate
 * observes that LiveData and hands each value to checkAndLoadNextActivity, which starts the splash
 * screen on null, otherwise launches the link or fallback URL, and then finishes.
 */
package com.vallavel.alliance.ui.activities.applink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.util.NetworkingUtil
import com.vallavel.alliance.sys.util.android.PackageUtils.safeLaunchUrl
import com.vallavel.alliance.sys.uurl.UniversalUrlMetadata
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

class AppLinkRoutingActivity : AppCompatActivity() {

    private var viewModel: AppLinkViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AppLinkViewModel::class.java]

        // Without a network the link cannot be resolved, so the splash screen opens at once.
        if (NetworkingUtil.isNetworkAvailable(this)) {
            if (intent != null) {
                handleDynamicLink(this, intent)
            } else {
                checkAndLoadNextActivity(null)
            }
        } else {
            checkAndLoadNextActivity(null)
        }

        // observe meta data
        viewModel?.metaData?.observe(this) { meta ->
            checkAndLoadNextActivity(meta)
        }
    }

    private fun handleDynamicLink(context: Context, intent: Intent) {
        // Success, cancel and failure each post to the view model, so the activity always closes.
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener { dynamicLink ->
                val deepLink: Uri = dynamicLink?.link ?: intent.data ?: run {
                    viewModel?.metaData?.postValue(null)
                    return@addOnSuccessListener
                }
                val path = deepLink.lastPathSegment ?: run {
                    viewModel?.metaData?.postValue(null)
                    return@addOnSuccessListener
                }
                if (path.isEmpty()) {
                    viewModel?.metaData?.postValue(null)
                } else {
                    // The path is passed as the loader's uuid, and the result arrives later
                    // through metaData.
                    viewModel?.loadMetadata(context, path)
                }
            }
            .addOnCanceledListener {
                viewModel?.metaData?.postValue(null)
            }
            .addOnFailureListener {
                viewModel?.metaData?.postValue(null)
            }
    }

    /**
     * A null value means nothing could be resolved. Non-null metadata with both link and
     * fallback_url null opens nothing and only finishes.
     */
    private fun checkAndLoadNextActivity(metadata: UniversalUrlMetadata?) {
        if (metadata == null) {
            startActivity(Intent(this, SplashComposeActivity::class.java))
        }

        // Launch the link from the metadata, or its fallback url
        if (metadata?.link != null) {
            safeLaunchUrl(this, metadata.link)
        } else {
            metadata?.fallback_url?.let {
                safeLaunchUrl(this, it)
            }
        }

        finish()
    }


}
