/*
 * Several getters accept a Context but ignore it and return the same shared instance untouched.
 * Only the REST getter derives a new client, and each GraphQL getter builds a new client on every
 * call.
 */
package com.vallavel.alliance.data.networking

import android.content.Context
import android.os.Build
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.okHttpClient
import okhttp3.OkHttpClient

/**
 * Builds the app's network clients. They share one OkHttp client (one connection pool and
 * dispatcher); the GraphQL server URLs come from string resources.
 */
object NetworkClientFactory {
    /**
     * Created on first use by any getter; every later call sees this same instance.
     */
    private val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    val lottieNetworkClient: OkHttpClient by lazy { okHttpClient }

    val lottieBackgroundNetworkClient: OkHttpClient by lazy { okHttpClient }

    /**
     * Each call builds a fresh ApolloClient with its own memory cache, so cached results are
     * shared only among users of the same returned client.
     */
    fun getConfigApolloClient(): ApolloClient =
        apolloClient(CoreModule.appContext.getString(R.string.CONFIG_GRAPHQL_URL))

    fun getContentApolloClient(): ApolloClient =
        apolloClient(CoreModule.appContext.getString(R.string.CONTENT_GRAPHQL_URL))

    // The normalized cache in memory serves the CacheFirst / NetworkFirst fetch policies.
    private fun apolloClient(serverUrl: String): ApolloClient = ApolloClient.Builder()
        .serverUrl(serverUrl)
        .okHttpClient(okHttpClient)
        .normalizedCache(MemoryCacheFactory())
        .build()

    fun getCleengNetworkClient(context: Context): OkHttpClient = okHttpClient

    fun getFancatchHttpClient(context: Context): OkHttpClient = okHttpClient

    /**
     * Each call returns a new client made through newBuilder, which keeps the shared pool and
     * dispatcher. The interceptor replaces any User-Agent already set, giving for example
     * "com.example.app (Android 14)".
     */
    fun getRestHttpClientWithUserAgentHeader(context: Context): OkHttpClient {
        val userAgent = "${context.packageName} (Android ${Build.VERSION.RELEASE})"
        return okHttpClient.newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
            .build()
    }
}
