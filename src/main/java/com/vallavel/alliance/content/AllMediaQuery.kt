/*
 * Describes a GraphQL query for one page of media, selected by league, team and language, with an
 * optional tag filter, size limit and paging cursor. serializeVariables writes the constructor
 * values as variables through the variables adapter. adapter() reads the response JSON into Data,
 * ListMedia and Item. To page, pass a returned ListMedia.nextToken back in as the nextToken
 * variable.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.AllMediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.AllMediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.AllMediaQuerySelections
import com.vallavel.alliance.content.type.LanguageCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The filter, limit and cursor default to Optional.Absent, so a caller can leave them unset
 * instead of sending Optional.Present(null).
 */
data class AllMediaQuery(
    val leagueCode: String,
    val teamCode: String,
    val languageCode: LanguageCode,
    val filterByTag: Optional<String?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val nextToken: Optional<String?> = Optional.Absent,
) : Query<AllMediaQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The root field is named data and typed by the schema's Query type, and
     * AllMediaQuerySelections.root supplies the selection tree that matches the document text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.vallavel.alliance.content.type.Query.type
    ).selections(AllMediaQuerySelections.root).build()

    override fun adapter(): Adapter<Data> = AllMediaQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        AllMediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        const val OPERATION_ID: String =
            "2d7f1f8bee6bc03d5a5c5829b75311a4128f2d11930c92dadd7493e241b75559"
        const val OPERATION_NAME: String = "allMedia"
        /**
         * The document aliases listAllMedia as listMedia, which is why Data exposes listMedia.
         * Each item spreads MediaFragment, which in turn pulls photo items through PhotoFragment.
         */
        const val OPERATION_DOCUMENT: String =
            "query allMedia(\$leagueCode: String!, \$teamCode: String!, \$languageCode: LanguageCode!, \$filterByTag: String, \$limit: Int, \$nextToken: String) { listMedia: listAllMedia(leagueCode: \$leagueCode, teamCode: \$teamCode, languageCode: \$languageCode, filterByTag: \$filterByTag, limit: \$limit, nextToken: \$nextToken) { items { __typename ...MediaFragment } nextToken } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle analyticsLabel1 analyticsLabel2 mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode mediaSource }"
    }

    data class Data(
        val listMedia: ListMedia?,
    ) : Query.Data

    data class ListMedia(
        val items: List<Item?>?,
        val nextToken: String?,
    )

    /**
     * __typename is requested alongside the fragment spread, so each item carries its concrete
     * type name next to its MediaFragment fields.
     */
    data class Item(
        val __typename: String,
        val mediaFragment: MediaFragment,
    )
}
