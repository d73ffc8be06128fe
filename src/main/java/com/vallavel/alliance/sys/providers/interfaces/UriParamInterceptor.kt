/*
 * Contract that receives a Uri for inspection and returns nothing to the caller.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.net.Uri

interface UriParamInterceptor {
    fun intercept(uri: Uri)
}
