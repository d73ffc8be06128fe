// Stand-in for NetworkResponseAdapter (com.github.haroldadmin:NetworkResponseAdapter, v5 API), which no
// registry here serves: the result type of Retrofit calls adapted by NetworkResponseAdapterFactory.
package com.haroldadmin.cnradapter

import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The outcome of a Retrofit call: [Success] with the converted body, or an [Error].
 */
sealed interface NetworkResponse<S, E> {

    /** A 2xx response with its converted body. */
    data class Success<S, E>(val body: S, val response: Response<*>) : NetworkResponse<S, E> {
        val code: Int get() = response.code()
    }

    /** Any failure; [body] is the converted error body where the server sent one. */
    sealed interface Error<S, E> : NetworkResponse<S, E> {
        val body: E?
        val error: Throwable?
    }

    /** A non-2xx response; [body] is its error body converted to E. */
    data class ServerError<S, E>(override val body: E?, val response: Response<*>) : Error<S, E> {
        val code: Int? get() = response.code()
        override val error: Throwable get() = HttpException(response)
    }

    /** The request could not be made or its response could not be read. */
    data class NetworkError<S, E>(override val error: IOException) : Error<S, E> {
        override val body: E? get() = null
    }

    /** Anything else, such as a body that could not be converted. */
    data class UnknownError<S, E>(override val error: Throwable, val response: Response<*>? = null) : Error<S, E> {
        override val body: E? get() = null
    }
}
