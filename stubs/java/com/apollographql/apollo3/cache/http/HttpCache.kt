// Stand-in for Apollo Kotlin's HTTP-cache extension (com.apollographql.apollo3:apollo-http-cache), which
// no registry here serves: only the members the app calls. A client's HTTP cache is an HTTP interceptor
// of its network transport; a client built without one has none, and asking for it throws
// IllegalStateException as the library does.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.http.HttpNetworkTransport

interface ApolloHttpCache {
  fun clearAll()
}

val ApolloClient.httpCache: ApolloHttpCache
  get() = (networkTransport as? HttpNetworkTransport)?.interceptors?.filterIsInstance<ApolloHttpCache>()?.firstOrNull()
      ?: throw IllegalStateException("Apollo: no http cache configured")
