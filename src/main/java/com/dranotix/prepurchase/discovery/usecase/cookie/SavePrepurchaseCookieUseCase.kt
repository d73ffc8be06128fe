/*
 * Saves access-token cookies by passing the params' domain, token and hmacID to the cookie
 * repository, with the dispatcher handed to the SuspendUseCase base.
 */
package com.dranotix.prepurchase.discovery.usecase.cookie

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prepurchase.internal.data.cookie.CookieRepository

import kotlinx.coroutines.CoroutineDispatcher

class SavePrepurchaseCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SavePrepurchaseCookieParams, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: SavePrepurchaseCookieParams): Resource<Unit> {
        cookieRepository.saveAccessTokenCookies(
            parameter.tmMarketDomain,
            parameter.accessToken,
            parameter.hmacID
        )
        // Success is returned whenever the repository call returns normally; nothing here turns a
        // thrown exception into a failure Resource.
        return Resource.Success(Unit)
    }
}
