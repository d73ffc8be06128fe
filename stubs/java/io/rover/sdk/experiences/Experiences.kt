// Stand-in for the Judo experiences part of the Rover SDK (io.rover.sdk, not served). Experiences
// are documents fetched from the Judo server and drawn by the SDK; neither is here, so the
// experience screen stays empty and the screen/tap callbacks are kept but never called. The
// authorizers (URL pattern and request editor) are kept for the requests such a server would get.
package io.rover.sdk.experiences

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.rover.sdk.core.Rover
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Scope

data class ScreenViewDetails(val experienceName: String?, val screenName: String?)

data class ButtonTappedDetails(val experienceName: String?, val screenName: String?, val nodeName: String?)

class URLRequest(val url: String) {
    val headers: MutableMap<String, String> = mutableMapOf()
}

class ExperiencesAssembler : Assembler {
    override fun assemble(container: Container) {
        container.register(Scope.Singleton, ExperienceCallbacks::class.java) { _, _ -> ExperienceCallbacks() }
    }
}

class ExperienceCallbacks internal constructor() {
    val authorizers = mutableListOf<Pair<String, (URLRequest) -> Unit>>()
    val screenViewed = mutableListOf<(ScreenViewDetails) -> Unit>()
    val buttonTapped = mutableListOf<(ButtonTappedDetails) -> Unit>()
}

fun Rover.authorize(pattern: String, callback: (request: URLRequest) -> Unit) {
    resolve(ExperienceCallbacks::class.java)?.authorizers?.add(pattern to callback)
}

fun Rover.registerScreenViewedCallback(callback: (ScreenViewDetails) -> Unit) {
    resolve(ExperienceCallbacks::class.java)?.screenViewed?.add(callback)
}

fun Rover.registerButtonTappedCallback(callback: (details: ButtonTappedDetails) -> Unit) {
    resolve(ExperienceCallbacks::class.java)?.buttonTapped?.add(callback)
}

class ExperienceActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ExperienceFragment(intent.data?.toString() ?: ""))
                .commit()
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, uri: Uri): Intent = Intent(context, ExperienceActivity::class.java).setData(uri)
    }
}

class ExperienceFragment() : Fragment() {
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
