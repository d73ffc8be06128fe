package com.vallavel.alliance.data

import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.vallavel.alliance.content.type.SearchableStringFilterInput
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy

/**
 * This object handles quick access to common media queries.
 */
public object MediaDataProvider {
  /**
   * Function to get a list of media according to the selected Media Type
   *
   * @param mediaType - Media Type
   * @param filterKey - Not Required
   * @param maxRows - Amount of Media Items
   * @param leagueCode - Code of League
   * @param teamCode - Code of Team
   * @param cachePolicy - Apollo Cache Policy
   * @param callback - Callback with list of media items
   */
  public suspend fun getMedias(
    mediaType: MediaType? = null,
    filterKey: String? = null,
    maxRows: Int = 25,
    leagueCode: String? = null,
    teamCode: String? = null,
    cachePolicy: FetchPolicy,
    callback: (List<Any>) -> Unit
  ) {

    // A null media type queries all media; both paths use the language code from the current
    // persona.
    mediaType?.let {
      getMediaWithLanguageAndType(
        mediaType = it,
        languageCode = LanguageProvider.getMediaLanguageCodeFromPersona(),
        filterKey = filterKey,
        maxRows = maxRows,
        leagueCode = leagueCode,
        teamCode = teamCode,
        cachePolicy = cachePolicy,
        callback = callback
      )
    } ?: run {
      getAllMediaWithLanguage(
        languageCode = LanguageProvider.getMediaLanguageCodeFromPersona(),
        filterKey = filterKey,
        maxRows = maxRows,
        leagueCode = leagueCode,
        teamCode = teamCode,
        cachePolicy = cachePolicy,
        callback = callback
      )
    }
  }

  /**
   * Function to retrieve a list of media given a specific language
   *
   * @param languageCode - Language code of the media
   * @param filterKey - Not Required
   * @param maxRows - Amount of Media Items
   * @param leagueCode - Code of League
   * @param teamCode - Code of Team
   * @param cachePolicy - Apollo Cache Policy
   * @param callback - A function taking in the list of media and effectively "delivering" it to
   * the caller.
   */
  private suspend fun getAllMediaWithLanguage(
    languageCode: LanguageCode,
    filterKey: String? = null,
    maxRows: Int = 25,
    leagueCode: String? = null,
    teamCode: String? = null,
    cachePolicy: FetchPolicy = FetchPolicy.NetworkFirst,
    callback: (List<Any>) -> Unit
  ) {

    // Explicit league and team codes win; null falls back to the current persona's media codes.
    val mediaQuery =
      SearchMediaQuery(
        leagueCode = leagueCode ?: AppPersonaProvider.currentPersona.mediaLeagueCode,
        teamCode = teamCode ?: AppPersonaProvider.currentPersona.mediaTeamCode,
        languageCode = Optional.Present(languageCode),
        filter = generateFilters(filterKey),
        limit = Optional.presentIfNotNull(maxRows)
      )

    // The callback runs once per emission of the flow, so with a cache-then-network policy it can
    // be called more than once; fetch and refetch share the same policy.
    DataProvider.contentGraphClient.query(mediaQuery)
      .fetchPolicy(cachePolicy)
      .refetchPolicy(cachePolicy)
      .toFlow()
      .collect { dataResponse ->
        val mediaList = mutableListOf<Any>()
        // A response without data or listMedia still triggers the callback, with an empty list, so
        // callers must treat empty as a valid result.
        dataResponse.data?.listMedia?.let {
          // Items are boxed into List<Any> so callers receive one untyped list shape regardless of
          // the query.
          mediaList.addAll(ConversionUtil.boxList(it.items))
        }
        callback.invoke(mediaList)
      }
  }

  /**
   * Function to retrieve a list of media given a specific media type and language code
   *
   * @param mediaType - Type of media
   * @param languageCode - Language code of the media
   * @param filterKey - Not Required
   * @param maxRows - Amount of Media Items
   * @param leagueCode - Code of League
   * @param teamCode - Code of Team
   * @param cachePolicy - Apollo Cache Policy
   * @param callback - A function taking in the list of media and effectively "delivering" it to
   * the caller.
   */
  private suspend fun getMediaWithLanguageAndType(
    mediaType: MediaType,
    languageCode: LanguageCode,
    filterKey: String? = null,
    maxRows: Int = 25,
    leagueCode: String? = null,
    teamCode: String? = null,
    cachePolicy: FetchPolicy,
    callback: (List<Any>) -> Unit
  ) {

    val mediaQuery =
      SearchMediaQuery(
        mediaType = Optional.presentIfNotNull(mediaType),
        leagueCode = leagueCode ?: AppPersonaProvider.currentPersona.mediaLeagueCode,
        teamCode = teamCode ?: AppPersonaProvider.currentPersona.mediaTeamCode,
        languageCode = Optional.Present(languageCode),
        filter = generateFilters(filterKey),
        limit = Optional.presentIfNotNull(maxRows)
      )

    // Like the untyped query, each flow emission calls the callback again and this suspends until
    // the flow completes.
    DataProvider.contentGraphClient.query(mediaQuery)
      .fetchPolicy(cachePolicy)
      .refetchPolicy(cachePolicy)
      .toFlow()
      .collect { dataResponse ->
        val mediaList = mutableListOf<Any>()
        // Missing data yields an empty list rather than skipping the callback.
        dataResponse.data?.listMedia?.let {
          mediaList.addAll(ConversionUtil.boxList(it.items))
        }
        callback.invoke(mediaList)
      }
  }

  /**
   * Generates the filters for all media queries. A fixed filter on the live game tag is
   * always applied and, when a key is given, items are also filtered by that tag.
   */
  private fun generateFilters(filterKey: String? = null): SearchableMediaFilterInput {
    val filterList: MutableList<SearchableMediaFilterInput> = mutableListOf()
    // The "fr-live-game" exclusion is always added, even when no key is given, so no query returns
    // media tagged with it.
    filterList.add(
      SearchableMediaFilterInput(
        tags = Optional.Present(
          SearchableStringFilterInput(ne = Optional.presentIfNotNull("fr-live-game"))
        )
      )
    )
    // A key adds an equality match on the tags, combined with the exclusion under "and", so both
    // must hold.
    filterKey?.let {
      filterList.add(
        SearchableMediaFilterInput(
          tags = Optional.presentIfNotNull(
            SearchableStringFilterInput(eq = Optional.presentIfNotNull(it))
          )
        )
      )
    }

    // The result always has at least one condition, so the "and" list is never empty.
    return SearchableMediaFilterInput(
      and = Optional.presentIfNotNull(filterList.toList())
    )
  }
}
