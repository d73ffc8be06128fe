package com.vallavel.alliance.config

import com.vallavel.alliance.config.adapter.PersonaQuery_ResponseAdapter
import com.vallavel.alliance.config.adapter.PersonaQuery_VariablesAdapter
import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.config.fragment.MenuFragment
import com.vallavel.alliance.config.fragment.PersonaFragment
import com.vallavel.alliance.config.selections.PersonaQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The data model for the query:
 *
 *       query persona($releaseId: ID!, $personaLookupKey: String!, $language: String!) {
 *         getSinglePersona(
 *           releaseId: $releaseId
 *           personaLookupKey: $personaLookupKey
 *           language: $language
 *         ) {
 *           __typename
 *           ...PersonaFragment
 *         }
 *         getSinglePersonaComponents(
 *           releaseId: $releaseId
 *           personaLookupKey: $personaLookupKey
 *           language: $language
 *         ) {
 *           __typename
 *           ...ComponentFragment
 *         }
 *         getSinglePersonaMenu(
 *           releaseId: $releaseId
 *           personaLookupKey: $personaLookupKey
 *           language: $language
 *         ) {
 *           __typename
 *           ...MenuFragment
 *         }
 *       }
 *       fragment PersonaFragment on Persona {
 *         __typename
 *         id
 *         display_name
 *         menu_label
 *         logo_url
 *         logo_background_color
 *         is_shown_in_menu
 *         position
 *         initial_deep_link
 *         lookup_key
 *         team_code
 *         team_source_id
 *         league_code
 *         media_league_code
 *         media_team_code
 *         media_available_languages
 *         media_default_language
 *       }
 *
 *       fragment ConfigurationFragment on Configuration {
 *         __typename
 *         id
 *         system_name
 *         value
 *         cast_value_as
 *       }
 *
 *       fragment BaseComponentFragment on Component {
 *         __typename
 *         id
 *         configurations {
 *           __typename
 *           ...ConfigurationFragment
 *         }
 *         name
 *         lookup_key
 *         tracking_name
 *         web_link
 *         group_uuid
 *       }
 *
 *       fragment MenuItemFragment on MenuItem {
 *         __typename
 *         id
 *         label
 *         deep_link
 *         icon_identifier
 *         icon_is_large
 *         position
 *         lookup_key
 *         sub_menu_items {
 *           __typename
 *           id
 *           label
 *           deep_link
 *           icon_identifier
 *           icon_is_large
 *           position
 *           lookup_key
 *         }
 *       }
 *
 *       fragment NavigationFragment on Navigation {
 *         __typename
 *         id
 *         type
 *         menu_items {
 *           __typename
 *           ...MenuItemFragment
 *         }
 *       }
 *
 *       fragment ComponentFragment on Component {
 *         __typename
 *         ...BaseComponentFragment
 *         navigations {
 *           __typename
 *           ...NavigationFragment
 *         }
 *       }
 *
 *       fragment MenuFragment on Menu {
 *         __typename
 *         id
 *         menu_items {
 *           __typename
 *           ...MenuItemFragment
 *         }
 *       }
 */
data class PersonaQuery(
  val releaseId: String,
  val personaLookupKey: String,
  val language: String
) : Query<PersonaQuery.Data> {
  /**
   * These three values come from the constants in the companion object and describe a single
   * operation, so they have to stay consistent with one another.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes releaseId, personaLookupKey and language as the query's variables. All three are
   * declared non-null in the document (ID!, String!, String!), and the constructor types are
   * non-null Strings to match, so an empty string is still sent as a value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PersonaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Responses are parsed with the Data object adapter, so every field in Data must line up with
   * the selections in OPERATION_DOCUMENT. Editing one without the other makes parsing fail or drop
   * fields.
   */
  override fun adapter(): Adapter<Data> = PersonaQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" on the schema's Query type, and PersonaQuerySelections.root
   * supplies the selection tree. This tree describes how results are normalized, so it must mirror
   * the document's fields and fragments.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.vallavel.alliance.config.type.Query.type
    )
      .selections(PersonaQuerySelections.root)
      .build()

  /**
   * Each root field is nullable because the server can return null for any of them, such as an
   * unknown lookup key, while the others still come back. getSinglePersonaComponents may be null
   * as a whole, and each of its entries may also be null, so callers have to handle both levels.
   */
  data class Data(
    val getSinglePersona: GetSinglePersona?,
    val getSinglePersonaComponents: List<GetSinglePersonaComponent?>?,
    val getSinglePersonaMenu: GetSinglePersonaMenu?
  ) : Query.Data

  /**
   * __typename is kept next to the fragment because the document asks for __typename on every
   * selection. The fragment data is held in its own object instead of being copied into flat
   * fields.
   */
  data class GetSinglePersona(
    val __typename: String,
    val personaFragment: PersonaFragment
  )

  /**
   * One entry of getSinglePersonaComponents. Its fragment brings in ComponentFragment, which also
   * pulls in BaseComponentFragment and NavigationFragment, so changing those fragments changes
   * what this type holds.
   */
  data class GetSinglePersonaComponent(
    val __typename: String,
    val componentFragment: ComponentFragment
  )

  /**
   * Wraps MenuFragment. Its menu items go one sub_menu_items level deep, so deeper nesting from
   * the server is not requested.
   */
  data class GetSinglePersonaMenu(
    val __typename: String,
    val menuFragment: MenuFragment
  )

  companion object {
    /**
     * Sent as the operation id, which lets a server that keeps persisted queries resolve the
     * operation by this hash instead of the full text. It must change whenever OPERATION_DOCUMENT
     * changes, or the server may run a different document than the one the adapters expect to
     * parse.
     */
    const val OPERATION_ID: String =
        "cac5456fe3cdcbd65662bd7033ceeef79463b1dc80faecdab401ea8ce9c63669"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query persona($releaseId: ID!, $personaLookupKey: String!, $language: String!) {
     *   getSinglePersona(
     *     releaseId: $releaseId
     *     personaLookupKey: $personaLookupKey
     *     language: $language
     *   ) {
     *     __typename
     *     ...PersonaFragment
     *   }
     *   getSinglePersonaComponents(
     *     releaseId: $releaseId
     *     personaLookupKey: $personaLookupKey
     *     language: $language
     *   ) {
     *     __typename
     *     ...ComponentFragment
     *   }
     *   getSinglePersonaMenu(
     *     releaseId: $releaseId
     *     personaLookupKey: $personaLookupKey
     *     language: $language
     *   ) {
     *     __typename
     *     ...MenuFragment
     *   }
     * }
     *
     * fragment PersonaFragment on Persona {
     *   __typename
     *   id
     *   display_name
     *   menu_label
     *   logo_url
     *   logo_background_color
     *   is_shown_in_menu
     *   position
     *   initial_deep_link
     *   lookup_key
     *   team_code
     *   team_source_id
     *   league_code
     *   media_league_code
     *   media_team_code
     *   media_available_languages
     *   media_default_language
     * }
     *
     * fragment ConfigurationFragment on Configuration {
     *   __typename
     *   id
     *   system_name
     *   value
     *   cast_value_as
     * }
     *
     * fragment BaseComponentFragment on Component {
     *   __typename
     *   id
     *   configurations {
     *     __typename
     *     ...ConfigurationFragment
     *   }
     *   name
     *   lookup_key
     *   tracking_name
     *   web_link
     *   group_uuid
     * }
     *
     * fragment MenuItemFragment on MenuItem {
     *   __typename
     *   id
     *   label
     *   deep_link
     *   icon_identifier
     *   icon_is_large
     *   position
     *   lookup_key
     *   sub_menu_items {
     *     __typename
     *     id
     *     label
     *     deep_link
     *     icon_identifier
     *     icon_is_large
     *     position
     *     lookup_key
     *   }
     * }
     *
     * fragment NavigationFragment on Navigation {
     *   __typename
     *   id
     *   type
     *   menu_items {
     *     __typename
     *     ...MenuItemFragment
     *   }
     * }
     *
     * fragment ComponentFragment on Component {
     *   __typename
     *   ...BaseComponentFragment
     *   navigations {
     *     __typename
     *     ...NavigationFragment
     *   }
     * }
     *
     * fragment MenuFragment on Menu {
     *   __typename
     *   id
     *   menu_items {
     *     __typename
     *     ...MenuItemFragment
     *   }
     * }
     */
    const val OPERATION_DOCUMENT: String =
        "query persona(${'$'}releaseId: ID!, ${'$'}personaLookupKey: String!, ${'$'}language: String!) { getSinglePersona(releaseId: ${'$'}releaseId, personaLookupKey: ${'$'}personaLookupKey, language: ${'$'}language) { __typename ...PersonaFragment } getSinglePersonaComponents(releaseId: ${'$'}releaseId, personaLookupKey: ${'$'}personaLookupKey, language: ${'$'}language) { __typename ...ComponentFragment } getSinglePersonaMenu(releaseId: ${'$'}releaseId, personaLookupKey: ${'$'}personaLookupKey, language: ${'$'}language) { __typename ...MenuFragment } }  fragment PersonaFragment on Persona { __typename id display_name menu_label logo_url logo_background_color is_shown_in_menu position initial_deep_link lookup_key team_code team_source_id league_code media_league_code media_team_code media_available_languages media_default_language }  fragment ConfigurationFragment on Configuration { __typename id system_name value cast_value_as }  fragment BaseComponentFragment on Component { __typename id configurations { __typename ...ConfigurationFragment } name lookup_key tracking_name web_link group_uuid }  fragment MenuItemFragment on MenuItem { __typename id label deep_link icon_identifier icon_is_large position lookup_key sub_menu_items { __typename id label deep_link icon_identifier icon_is_large position lookup_key } }  fragment NavigationFragment on Navigation { __typename id type menu_items { __typename ...MenuItemFragment } }  fragment ComponentFragment on Component { __typename ...BaseComponentFragment navigations { __typename ...NavigationFragment } }  fragment MenuFragment on Menu { __typename id menu_items { __typename ...MenuItemFragment } }"

    /**
     * Must match the name in "query persona(...)" inside OPERATION_DOCUMENT; the server picks the
     * operation to run by this name.
     */
    const val OPERATION_NAME: String = "persona"
  }
}
