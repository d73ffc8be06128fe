/*
 * Defines a GraphQL query that fetches the marketing card groups for one persona, component and
 * language, optionally narrowed by tags. To send it, the client reads document() and id() and
 * calls serializeVariables(), which writes the variables through
 * MarketingCardGroupsQuery_VariablesAdapter. adapter() turns the response into Data. rootField()
 * ties the response root to MarketingCardGroupsQuerySelections.root, whose fields must match those
 * selected in OPERATION_DOCUMENT.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MarketingCardGroupsQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MarketingCardGroupsQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.content.selections.MarketingCardGroupsQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * tags is the only variable that the document declares without a trailing !, which is why it alone
 * is Optional and defaults to Absent. The other three are required strings.
 */
data class MarketingCardGroupsQuery(
  val personaLookupKey: String,
  val componentLookupKey: String,
  val languageCode: String,
  val tags: Optional<List<String?>?> = Optional.Absent,
) : Query<MarketingCardGroupsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarketingCardGroupsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() reads Data as a JSON object through the response adapter that matches these selections.
   */
  override fun adapter(): Adapter<Data> = MarketingCardGroupsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  )
  .selections(selections = MarketingCardGroupsQuerySelections.root)
  .build()

  /**
   * listMarketingCardGroups is null when the server returns null for it. Its items list and each
   * item in that list may also be null.
   */
  data class Data(
    val listMarketingCardGroups: ListMarketingCardGroups?,
  ) : Query.Data

  data class ListMarketingCardGroups(
    val items: List<Item?>?,
  )

  /**
   * Each item keeps its __typename beside the fragment data, because the document selects
   * __typename before spreading MarketingCardGroupFragment.
   */
  data class Item(
    val __typename: String,
    val marketingCardGroupFragment: MarketingCardGroupFragment,
  )

  companion object {
    /**
     * Returned unchanged by id() for every request of this query.
     */
    const val OPERATION_ID: String =
        "fb02dfd958c66d9deac5dc2349419240d2099aa3111690e65f69dc1e473d4bb5"

    /**
     * Each ${'$'} puts a literal dollar sign before a variable name, because a bare $ would start
     * a Kotlin string template. The text also carries both fragment definitions that it spreads:
     * MarketingCardGroupFragment, and MarketingCardFragment, which is nested inside it.
     */
    const val OPERATION_DOCUMENT: String =
        "query marketingCardGroups(${'$'}personaLookupKey: String!, ${'$'}componentLookupKey: String!, ${'$'}languageCode: String!, ${'$'}tags: [String]) { listMarketingCardGroups(personaLookupKey: ${'$'}personaLookupKey, componentLookupKey: ${'$'}componentLookupKey, languageCode: ${'$'}languageCode, tags: ${'$'}tags) { items { __typename ...MarketingCardGroupFragment } } }  fragment MarketingCardFragment on MarketingCard { id analyticsId analyticsTitle adaReaderTitle code imageUrl contentType order url }  fragment MarketingCardGroupFragment on MarketingCardGroup { id aspectRatio analyticsId analyticsTitle analyticsCardSize header headerTwo code order position ctaUrl ctaText cardType headerImageUrl headerImageLink headerImageAdaTitle marketingCards { items { __typename ...MarketingCardFragment } } }"

    /**
     * Matches the operation name that follows the word query in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "marketingCardGroups"
  }
}
