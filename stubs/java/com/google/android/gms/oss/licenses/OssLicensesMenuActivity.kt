// Stand-in for the licences screen of com.google.android.gms:play-services-oss-licenses (not
// served). The real screen lists the licence texts a Gradle plugin gathers at build time; no such
// list is made by this build, so the screen shows only its title.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Open source licenses"
        setContentView(TextView(this).apply { text = title })
    }
}
