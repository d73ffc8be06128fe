/*
 * Defines a GraphQL query for the Apollo Kotlin client that takes a release id and a language and
 * fetches a release, its global components and all personas in one request. The query object gives
 * Apollo the operation text, name and id from its companion constants. It writes its two variables
 * through the variables adapter and returns a response adapter that parses the JSON reply into
 * Data. Data holds three nullable roots, each pairing the __typename with a fragment type that
 * carries the real fields.
 */
package com.vallavel.alliance.config

import com.vallavel.alliance.config.adapter.ReleaseQuery_ResponseAdapter
import com.vallavel.alliance.config.adapter.ReleaseQuery_VariablesAdapter
import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.config.fragment.PersonaFragment
import com.vallavel.alliance.config.fragment.ReleaseFragment
import com.vallavel.alliance.config.selections.ReleaseQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * releaseId goes to all three root fields, but language goes only to getRelease and
 * getGlobalComponents; getAllPersonas takes no language argument in OPERATION_DOCUMENT.
 */
data class ReleaseQuery(
  val releaseId: String,
  val language: String,
) : Query<ReleaseQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which writes releaseId and language from this
   * instance; both are non-null Strings, matching the ID! and String! declarations.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ReleaseQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object; the field-by-field parsing lives in
   * ReleaseQuery_ResponseAdapter.
   */
  override fun adapter(): Adapter<Data> = ReleaseQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selection tree at a field named "data" of the schema Query type, with
   * ReleaseQuerySelections.root as its children, so it has to stay in step with the fields in
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.vallavel.alliance.config.type.Query.type)
    .selections(ReleaseQuerySelections.root)
    .build()

  companion object {
    const val OPERATION_ID: String =
        "857cd38a7a964fb14b0f72086c183a31fe10e1030473f4ea45cbb4dd1271876e"

    // Nested fragments, such as ConfigurationFragment inside BaseComponentFragment, all sit in
    // this one string. sub_menu_items lists its fields inline instead of reusing MenuItemFragment,
    // so menu nesting stops at one level. The \$ escapes stop Kotlin string templates, so the sent
    // text holds a literal $releaseId.
    const val OPERATION_DOCUMENT: String =
        "query release(\$releaseId: ID!, \$language: String!) { getRelease(releaseId: \$releaseId, language: \$language) { __typename ...ReleaseFragment } getGlobalComponents(releaseId: \$releaseId, language: \$language) { __typename ...ComponentFragment } getAllPersonas(releaseId: \$releaseId) { __typename ...PersonaFragment } }  fragment NotificationChannelFragment on NotificationChannel { __typename id provider_key group_by_key label position }  fragment AppReleaseFragment on AppRelease { __typename id app_id display_name notification_channels { __typename ...NotificationChannelFragment } }  fragment ReleaseFragment on Release { __typename id app_release { __typename ...AppReleaseFragment } should_force_update }  fragment ConfigurationFragment on Configuration { __typename id system_name value cast_value_as }  fragment BaseComponentFragment on Component { __typename id configurations { __typename ...ConfigurationFragment } name lookup_key tracking_name web_link group_uuid }  fragment MenuItemFragment on MenuItem { __typename id label deep_link icon_identifier icon_is_large position lookup_key sub_menu_items { __typename id label deep_link icon_identifier icon_is_large position lookup_key } }  fragment NavigationFragment on Navigation { __typename id type menu_items { __typename ...MenuItemFragment } }  fragment ComponentFragment on Component { __typename ...BaseComponentFragment navigations { __typename ...NavigationFragment } }  fragment PersonaFragment on Persona { __typename id display_name menu_label logo_url logo_background_color is_shown_in_menu position initial_deep_link lookup_key team_code team_source_id league_code media_league_code media_team_code media_available_languages media_default_language }"

    const val OPERATION_NAME: String = "release"
  }

  /**
   * Every root is nullable and both lists allow null elements, so callers must handle a missing
   * release and gaps in the component and persona lists.
   */
  data class Data(
    val getRelease: GetRelease?,
    val getGlobalComponents: List<GetGlobalComponent?>?,
    val getAllPersonas: List<GetAllPersona?>?,
  ) : Query.Data

  /**
   * Keeps the concrete __typename from the response beside the fragment data; GetGlobalComponent
   * and GetAllPersona use the same shape.
   */
  data class GetRelease(
    val __typename: String,
    val releaseFragment: ReleaseFragment,
  )

  data class GetGlobalComponent(
    val __typename: String,
    val componentFragment: ComponentFragment,
  )

  data class GetAllPersona(
    val __typename: String,
    val personaFragment: PersonaFragment,
  )
}
