/*
 * Defines the GraphQL query that fetches a single person for the Apollo client. leagueCode,
 * teamCode, id and personType are sent as the query's variables by serializeVariables. The reply
 * is parsed by the response adapter into Data, whose getPerson wraps the PersonFragment fields.
 * Id, document and name come from companion constants, so every instance sends the same operation.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PersonQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PersonQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.selections.PersonQuerySelections
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class PersonQuery(
  val leagueCode: String,
  val teamCode: String,
  val id: String,
  val personType: PersonType,
) : Query<PersonQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // All four properties are non-null, matching the non-null (!) variable types declared in
    // OPERATION_DOCUMENT.
    PersonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PersonQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  )
    .selections(selections = PersonQuerySelections.root)
    .build()

  /**
   * Nullable: a null getPerson in the reply parses to a Data with getPerson set to null instead of
   * failing.
   */
  data class Data(
    val getPerson: GetPerson?,
  ) : Query.Data

  data class GetPerson(
    val __typename: String,
    val personFragment: PersonFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "4097a5ef3c70a0300d5cbc5620ea490aa6560e20a375c96666545361254bd7c9"

    /**
     * The document defines the PersonFragment that it spreads, so the request text needs nothing
     * else.
     */
    const val OPERATION_DOCUMENT: String =
        "query person(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}id: String!, ${'$'}personType: PersonType!) { getPerson(leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, id: ${'$'}id, personType: ${'$'}personType) { __typename ...PersonFragment } }  fragment PersonFragment on Person { leagueCode teamCode id personType analyticsId analyticsTitle firstName lastName fullName title titleTranslationKey college homeTown tenure biography webUrl headshotImageUrl imageUrl groupBy orderBy deeplinkUrl }"

    const val OPERATION_NAME: String = "person"
  }
}
