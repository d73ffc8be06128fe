/*
 * UrlInterceptor's rewrite hook; the result goes to callback, not a return value.
 */
package com.vallavel.alliance.sys.providers

interface UrlTransformFunc {
    fun transform(url: String?, callback: (String?) -> Unit)
}
