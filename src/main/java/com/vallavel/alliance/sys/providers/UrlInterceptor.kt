package com.vallavel.alliance.sys.providers

/**
 * Sets a lambda function that accepts a url
 * and a callback that allows the caller to
 * transform the url and return the transformed url
 */
object UrlInterceptor {

    private val defaultTransformFunc: UrlTransformFunc = object : UrlTransformFunc {
        override fun transform(url: String?, callback: (String?) -> Unit) {
            callback(url)
        }
    }
    /**
     * Null until set; setting again replaces the previous function.
     */
    private var transformFunction: UrlTransformFunc? = null

    fun setTransformFunction(urlTransformFunc: UrlTransformFunc) {
        transformFunction = urlTransformFunc
    }

    /**
     * Without a transform function the callback gets the url unchanged; with one, the callback
     * gets whatever that function passes back.
     */
    fun transform(url: String?, callback: (String?) -> Unit) {
        transformFunction?.transform(url) {
            callback(it)
        } ?: defaultTransformFunc.transform(url) {
            callback(url)
        }
    }
}
