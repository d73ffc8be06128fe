/*
 * Defines one paged media search as an Apollo GraphQL query. The constructor holds the query
 * variables, `serializeVariables` writes them out through the variables adapter, and `adapter()`
 * parses the reply into `Data`, `ListMedia` and `Item`. `document()`, `name()` and `id()` give the
 * operation text, name and identifier from the companion constants. A returned `nextToken` can be
 * passed into a new instance to ask for the next page.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.SearchMediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.SearchMediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.SearchMediaQuerySelections
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.vallavel.alliance.content.type.SearchableMediaSortInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only `leagueCode`, `teamCode` and `filter` have no default, which matches the non-null `String!`
 * and `SearchableMediaFilterInput!` variables in the document. The others default to
 * `Optional.Absent`, which Apollo keeps apart from a present null.
 */
data class SearchMediaQuery(
    val mediaType: Optional<MediaType?> = Optional.Absent,
    val leagueCode: String,
    val teamCode: String,
    val languageCode: Optional<LanguageCode?> = Optional.Absent,
    val filter: SearchableMediaFilterInput,
    val sort: Optional<SearchableMediaSortInput?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val nextToken: Optional<String?> = Optional.Absent,
) : Query<SearchMediaQuery.Data> {
    data class Data(
        val listMedia: ListMedia?,
    ) : Query.Data

    /**
     * `items` may hold null entries. A non-null `nextToken` is the value to pass as the
     * `nextToken` variable when asking for the following page.
     */
    data class ListMedia(
        val items: List<Item?>,
        val nextToken: String?,
    )

    /**
     * Each item selects `__typename` and then spreads `MediaFragment`, so the parsed media fields
     * sit in `mediaFragment`.
     */
    data class Item(
        val __typename: String,
        val mediaFragment: MediaFragment,
    )

    override fun adapter(): Adapter<Data> = SearchMediaQuery_ResponseAdapter.Data.obj()

    override fun id(): String = OPERATION_ID

    /**
     * The root field is named `data`, has the schema's `Query` type, and uses the selection tree
     * from `SearchMediaQuerySelections.root`.
     */
    override fun rootField(): CompiledField =
        com.apollographql.apollo3.api.CompiledField
            .Builder("data", com.vallavel.alliance.content.type.Query.type)
            .selections(SearchMediaQuerySelections.root)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        SearchMediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    companion object {
        const val OPERATION_ID: String = "67474c1234bb7da500d984fc7484eae0e449d5836cec8f6170c7f725acd148fb"

        /**
         * The raw string writes `${'$'}` to get a literal dollar sign without template
         * interpolation. The query aliases `searchMedia` as `listMedia`, which is why `Data`
         * exposes `listMedia`. `PhotoFragment` is included because `MediaFragment` uses it for
         * `photos`.
         */
        const val OPERATION_DOCUMENT: String = """query searchMedia(${'$'}mediaType: MediaType, ${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}languageCode: LanguageCode, ${'$'}filter: SearchableMediaFilterInput!, ${'$'}sort: SearchableMediaSortInput, ${'$'}limit: Int, ${'$'}nextToken: String) { listMedia: searchMedia(filter: ${'$'}filter, sort: ${'$'}sort, leagueCode: ${'$'}leagueCode, languageCode: ${'$'}languageCode, mediaType: ${'$'}mediaType, teamCode: ${'$'}teamCode, limit: ${'$'}limit, nextToken: ${'$'}nextToken) { items { __typename ...MediaFragment } nextToken } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle analyticsLabel1 analyticsLabel2 mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode mediaSource }"""

        /**
         * This matches the operation name in `query searchMedia` within `OPERATION_DOCUMENT`.
         */
        const val OPERATION_NAME: String = "searchMedia"
    }
}
