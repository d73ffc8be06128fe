/*
 * Stand-in for the config GraphQL server's schema and resolvers (part of GraphQLStandIns). The
 * schema is written from config/type and the selections of ReleaseQuery and PersonaQuery; the data
 * is stubs/data/config.json: releases (with their personas and the ids of their global components)
 * and the components that releases and personas name by id. A component's configurations are
 * written there as {system_name: value}; cast_value_as follows the JSON value (boolean, integer,
 * object or array = json, "#RRGGBB[AA]" = color, else string). Menu item ids and positions not
 * written follow the item's place in its list.
 */
package com.vallavel.alliance.stubs

import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLSchema
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser

@Suppress("UNCHECKED_CAST")
internal object ConfigSchema {
    private const val SDL = """
        type Query {
          getRelease(releaseId: ID!, language: String!): Release
          getGlobalComponents(releaseId: ID!, language: String!): [Component]
          getAllPersonas(releaseId: ID!): [Persona]
          getSinglePersona(releaseId: ID!, personaLookupKey: String!, language: String!): Persona
          getSinglePersonaComponents(releaseId: ID!, personaLookupKey: String!, language: String!): [Component]
          getSinglePersonaMenu(releaseId: ID!, personaLookupKey: String!, language: String!): Menu
        }
        type Release { id: ID app_release: AppRelease should_force_update: Boolean }
        type AppRelease { id: ID app_id: String display_name: String notification_channels: [NotificationChannel] }
        type NotificationChannel { id: ID provider_key: String group_by_key: String label: String position: Int }
        type Component {
          id: ID configurations: [Configuration] name: String lookup_key: String tracking_name: String
          web_link: String group_uuid: String navigations: [Navigation]
        }
        type Configuration { id: ID system_name: String value: String cast_value_as: String }
        type Navigation { id: ID type: String menu_items: [MenuItem] }
        type MenuItem {
          id: ID label: String deep_link: String icon_identifier: String icon_is_large: Boolean position: Int
          lookup_key: String sub_menu_items: [MenuItem]
        }
        type Menu { id: ID menu_items: [MenuItem] }
        type Persona {
          id: ID display_name: String menu_label: String logo_url: String logo_background_color: String
          is_shown_in_menu: Boolean position: Int initial_deep_link: String lookup_key: String team_code: String
          team_source_id: String league_code: String media_league_code: String media_team_code: String
          media_available_languages: String media_default_language: String
        }
    """

    private val COLOR = Regex("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?")

    fun build(data: Any?): GraphQLSchema {
        data as Map<String, Any?>
        val components = (data["components"] as List<Map<String, Any?>>).associate { it["id"] as String to component(it) }
        val releases = data["releases"] as List<Map<String, Any?>>

        fun release(env: DataFetchingEnvironment) = releases.find { it["id"] == env.getArgument<String>("releaseId") }
        fun personas(env: DataFetchingEnvironment) = release(env)?.get("personas") as List<Map<String, Any?>>?
        fun persona(env: DataFetchingEnvironment) =
            personas(env)?.find { it["lookup_key"] == env.getArgument<String>("personaLookupKey") }
        fun components(ids: Any?) = (ids as List<String>?)?.map { components[it] ?: error("no component $it") }

        val query = mapOf<String, DataFetcher<*>>(
            "getRelease" to DataFetcher { release(it) },
            "getGlobalComponents" to DataFetcher { components(release(it)?.get("global_components")) },
            "getAllPersonas" to DataFetcher { personas(it) },
            "getSinglePersona" to DataFetcher { persona(it) },
            "getSinglePersonaComponents" to DataFetcher { components(persona(it)?.get("components")) },
            "getSinglePersonaMenu" to DataFetcher { env ->
                persona(env)?.let { p -> mapOf("id" to "${p["lookup_key"]}-menu", "menu_items" to menuItems(p["menu"], "${p["lookup_key"]}-menu")) }
            },
        )
        val wiring = RuntimeWiring.newRuntimeWiring().type("Query") { it.dataFetchers(query) }.build()
        return SchemaGenerator().makeExecutableSchema(SchemaParser().parse(SDL), wiring)
    }

    private fun component(c: Map<String, Any?>): Map<String, Any?> {
        val id = c["id"]
        val configurations = (c["configurations"] as Map<String, Any?>? ?: emptyMap()).map { (name, value) ->
            val cast = when {
                value is Boolean -> "boolean"
                value is Long -> "integer"
                value is Map<*, *> || value is List<*> -> "json"
                value is String && COLOR.matches(value) -> "color"
                else -> "string"
            }
            mapOf("id" to "$id.$name", "system_name" to name, "cast_value_as" to cast,
                "value" to if (cast == "json") GraphQLStandIns.gson.toJson(value) else value?.toString())
        }
        val navigations = (c["navigations"] as List<Map<String, Any?>>?)?.map { n ->
            n + mapOf("id" to "$id.${n["type"]}", "menu_items" to menuItems(n["menu_items"], "$id.${n["type"]}"))
        }
        return c + mapOf("configurations" to configurations, "navigations" to navigations)
    }

    private fun menuItems(items: Any?, prefix: String): List<Map<String, Any?>>? =
        (items as List<Map<String, Any?>>?)?.mapIndexed { i, item ->
            val id = item["id"] ?: "$prefix-${i + 1}"
            mapOf("id" to id, "position" to i + 1) + item + ("sub_menu_items" to menuItems(item["sub_menu_items"], "$id"))
        }
}
