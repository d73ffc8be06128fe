/*
 * A versionable provider that can be launched with an optional Context and Bundle. Launch does
 * nothing unless an implementer overrides it.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.os.Bundle

interface LaunchableSdkProvider : ProviderBase, VersionableProvider {

    fun launch(context: Context?, args: Bundle?) {
        // no op by default
    }
}
