// Stand-in for the Rover SDK (io.rover.sdk, not served): the activity that Rover and Judo links
// open. It hands the link to the experience screen and closes.
package io.rover.sdk.core.routing

import android.app.Activity
import android.os.Bundle
import io.rover.sdk.experiences.ExperienceActivity

open class TransientLinkLaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.let { startActivity(ExperienceActivity.makeIntent(this, it)) }
        finish()
    }
}
