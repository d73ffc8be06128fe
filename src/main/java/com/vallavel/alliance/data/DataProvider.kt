/*
 * Fetches content from a GraphQL backend through two lazily created Apollo clients, one for config
 * and one for content, and turns the responses into app model objects. loadModelObject picks one
 * private fetcher from a model type string. Each fetcher builds a query, fills any missing league
 * and team codes from the current persona, and passes the result through ConversionUtil.box before
 * casting it to the expected model. Marketing card groups go through the same content client but
 * with a fetch policy chosen by the caller. clearContentCache wipes both the HTTP cache and the
 * normalized store of the content client.
 */
package com.vallavel.alliance.data

import android.content.Context
import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.http.httpCache
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber
import java.util.LinkedList

object DataProvider {
    /**
     * Set on the first read of the matching getter; touching a lateinit field before that would
     * throw, so it is only read through the getter.
     */
    lateinit private var mConfigApolloClient: ApolloClient
    lateinit private var mContentApolloClient: ApolloClient

    /**
     * Loaded from preferences when the object is first initialized, and 0 when the key is absent.
     */
    var persistedLastUpdatedEpoch: Long = 0

    private var mAppContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context, not the one passed in, so this singleton does not hold on
        // to a shorter-lived context.
        mAppContext = context.applicationContext
    }

    init {
        // Runs once, on first access to DataProvider, so PreferenceUtil must already be usable at
        // that point.
        persistedLastUpdatedEpoch = PreferenceUtil.getLong("app_release_last_updated_epoch", 0)
    }

    val configGraphClient: ApolloClient get() {
        // Builds the client on first use; every later call returns the same instance.
        if(!::mConfigApolloClient.isInitialized) {
            mConfigApolloClient = NetworkClientFactory.getConfigApolloClient()
        }

        return mConfigApolloClient
    }

    val contentGraphClient: ApolloClient get() {
        if(!::mContentApolloClient.isInitialized) {
            mContentApolloClient = NetworkClientFactory.getContentApolloClient()
        }

        return mContentApolloClient
    }

    fun clearContentCache() {
        val client = contentGraphClient

        // The two clears are tried separately, so a missing HTTP cache does not stop the
        // normalized store from being cleared.
        try {
            client.httpCache.clearAll()
        } catch (e: IllegalStateException) {
            Timber.w("There is no content http cache to clear")
        }

        try {
            client.apolloStore.clearAll()
        } catch (e: IllegalStateException) {
            Timber.w("There is no content apollo store to clear")
        }
    }

    /**
     * The personaLookupKey default is evaluated on each call, so it reflects the persona current
     * at that moment; null keys become empty strings through orEmpty.
     */
    suspend fun getMarketingCardGroups(
        componentLookupKey: String? = "",
        personaLookupKey: String? = AppPersonaProvider.getCurrentPersona().lookupKey,
        cachePolicy: FetchPolicy
    ): List<Any> {
        val query = MarketingCardGroupsQuery(
            componentLookupKey = componentLookupKey.orEmpty(),
            personaLookupKey = personaLookupKey.orEmpty(),
            languageCode = LanguageProvider.getMediaLanguageCodeFromPersona().toString().lowercase(),
            tags = Optional.presentIfNotNull(UserProvider.tags)
        )

        val groups = LinkedList<Any>()

        val response = contentGraphClient
            .query(query)
            .fetchPolicy(cachePolicy)
            .execute()

        // Missing data, group list or items yields an empty list rather than an error.
        response.data?.listMarketingCardGroups?.items?.let {
            groups.addAll(ConversionUtil.boxList(it))
        }

        return groups
    }

    suspend fun loadModelObject(
        modelType: String?,
        mId: String?,
        mediaType: MediaType = MediaType.article,
        personType: PersonType? = null,
        teamCode: String? = null,
        leagueCode: String? = null
    ): IContent? {
        var content: IContent? = null

        // A null id returns null at once without sending any query.
        val queryId = mId ?: return content

        coroutineScope {
            // A null or unknown modelType gives null. Each branch awaits its own async right away,
            // so exactly one fetch runs, and coroutineScope makes the caller wait for it and
            // rethrows its failure.
            content = when(modelType) {
                ModelType.MEDIA -> {
                    async {
                        getMedia(queryId, mediaType, teamCode, leagueCode)
                    }.await()
                }
                ModelType.GAME -> {
                    async {
                        getGame(queryId)
                    }.await()
                }
                ModelType.PLAYER -> {
                    async {
                        getPlayer(queryId, teamCode, leagueCode)
                    }.await()
                }
                ModelType.PERSON -> {
                    async {
                        getPerson(queryId, personType, teamCode, leagueCode)
                    }.await()
                }
                else -> {
                    null
                }
            }
        }

        return content
    }

    /******************
     * Content API
     ******************/
    private suspend fun getMedia(id: String, mediaType: MediaType = MediaType.article, teamCode: String? = null, leagueCode: String? = null): Media? {
        // Team and league codes passed by the caller take precedence; otherwise the persona's
        // media codes are used. The as? cast turns a boxed object of another type into null.
        val response = contentGraphClient
            .query(
                MediumQuery(
                    mediaType = mediaType,
                    leagueCode = leagueCode ?: AppPersonaProvider.getCurrentPersona().mediaLeagueCode,
                    teamCode = teamCode ?: AppPersonaProvider.getCurrentPersona().mediaTeamCode,
                    id = id
                )
            )
            .execute()

        return response.data?.getMedia?.let { ConversionUtil.box(it) } as? Media
    }

    private suspend fun getGame(id: String): Game? {
        // The league code always comes from the persona, since this fetcher takes no team or
        // league arguments, and decorations are turned off.
        val response = contentGraphClient
            .query(
                GameQuery(
                    leagueCode = AppPersonaProvider.getCurrentPersona().leagueCodeNN,
                    id = id,
                    withDecorations = false,
                    decorationsForPersonaLookupKey = AppPersonaProvider.getCurrentPersona().lookupKey
                )
            )
            .execute()

        return response.data?.getGame?.let { ConversionUtil.box(it) } as? Game
    }

    private suspend fun getPlayer(id: String, teamCode: String? = null, leagueCode: String? = null): Player? {
        // Unlike getMedia, this falls back to the persona's leagueCodeNN and teamCodeNN rather
        // than its media codes.
        val response = contentGraphClient
            .query(
                PlayerQuery(
                    leagueCode = leagueCode ?: AppPersonaProvider.getCurrentPersona().leagueCodeNN,
                    teamCode = teamCode ?: AppPersonaProvider.getCurrentPersona().teamCodeNN,
                    id = id
                )
            )
            .execute()

        return response.data?.getPlayer?.let { ConversionUtil.box(it) } as? Player
    }

    private suspend fun getPerson(id: String, personType: PersonType?, teamCode: String? = null, leagueCode: String? = null): Person? {
        // No query is sent without a person type; loadModelObject defaults personType to null, so
        // PERSON requests must pass one explicitly to get a result.
        if(personType == null) {
            return null
        }

        val response = contentGraphClient
            .query(
                PersonQuery(
                    leagueCode = leagueCode ?: AppPersonaProvider.getCurrentPersona().leagueCodeNN,
                    teamCode = teamCode ?: AppPersonaProvider.getCurrentPersona().teamCodeNN,
                    id = id,
                    personType = personType
                )
            )
            .execute()

        return response.data?.getPerson?.let { ConversionUtil.box(it) } as? Person
    }
}
