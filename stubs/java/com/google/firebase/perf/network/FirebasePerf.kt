// Stand-in for Firebase Performance Monitoring's network wrappers (com.google.firebase:firebase-perf,
// not served): they measure requests for Firebase's servers; here they hand the connection or call
// on unchanged.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback
import java.net.URLConnection

object FirebasePerfUrlConnection {
    /**
     * Anything but a URLConnection throws ClassCastException here; Firebase returns it unwrapped.
     */
    @JvmStatic
    fun instrument(connection: Any): Any = connection as URLConnection
}

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
