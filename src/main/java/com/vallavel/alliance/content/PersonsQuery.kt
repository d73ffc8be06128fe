/*
 * Describes a GraphQL query that lists persons for one league code, team code and person type, for
 * use through Apollo's Query contract. The three constructor properties are the query variables:
 * serializeVariables writes them with the variables adapter, and adapter() reads the JSON reply
 * into Data, whose nested ListPersons and Item mirror the listPersons.items selection. rootField
 * builds the selection tree under "data", while name, document and id return the companion
 * constants.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PersonsQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PersonsQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.selections.PersonsQuerySelections
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class PersonsQuery(
  val leagueCode: String,
  val teamCode: String,
  val personType: PersonType,
) : Query<PersonsQuery.Data> {
  override fun adapter(): Adapter<PersonsQuery.Data> = PersonsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PersonsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  )
  .selections(PersonsQuerySelections.root)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * listPersons, its items list and each entry in it may all be null, so a reader checks three
   * levels before reaching a PersonFragment.
   */
  data class Data(
    val listPersons: ListPersons?,
  ) : Query.Data

  data class ListPersons(
    val items: List<Item?>?,
  )

  data class Item(
    val __typename: String,
    val personFragment: PersonFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "1af052b6866966feba34699692b72f8bfac0247a90bb354c8b77cca20ae21e72"

    const val OPERATION_NAME: String = "persons"

    /**
     * Each ${'$'} puts a literal dollar sign into the raw string, since a bare $ would begin a
     * Kotlin template; the variable names match the constructor properties.
     */
    const val OPERATION_DOCUMENT: String =
        """query persons(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}personType: PersonType!) { listPersons(leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, personType: ${'$'}personType) { items { __typename ...PersonFragment } } }  fragment PersonFragment on Person { leagueCode teamCode id personType analyticsId analyticsTitle firstName lastName fullName title titleTranslationKey college homeTown tenure biography webUrl headshotImageUrl imageUrl groupBy orderBy deeplinkUrl }"""
  }
}
