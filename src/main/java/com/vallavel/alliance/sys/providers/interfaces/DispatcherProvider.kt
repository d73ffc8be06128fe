package com.vallavel.alliance.sys.providers.interfaces

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Interface providing access to different coroutine dispatchers.
 * This interface can be implemented by any class that needs access to various dispatchers.
 */
interface DispatcherProvider : ProviderBase {

    /**
     * Provides the Main dispatcher for UI-related tasks.
     * @return CoroutineDispatcher for the Main thread.
     */
    fun main(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides the IO dispatcher for network and disk operations.
     * @return CoroutineDispatcher for IO tasks.
     */
    fun io(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Provides the Default dispatcher for CPU-intensive tasks.
     * @return CoroutineDispatcher for Default tasks.
     */
    fun default(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Provides the Unconfined dispatcher for tasks that don't require a specific dispatcher.
     * @return CoroutineDispatcher for Unconfined tasks.
     */
    fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
