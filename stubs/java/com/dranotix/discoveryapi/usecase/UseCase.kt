// Stand-in for the Ticketmaster-like discovery SDK (com.dranotix.discoveryapi, not served): use
// cases that run on a given dispatcher and answer a success or the error they met.
package com.dranotix.discoveryapi.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val throwable: Throwable) : Resource<Nothing>()
}

abstract class SuspendUseCase<P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    abstract suspend fun execute(parameter: P): Resource<R>

    suspend operator fun invoke(parameter: P): Resource<R> = try {
        withContext(coroutineDispatcher) { execute(parameter) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Resource.Error(e)
    }
}
