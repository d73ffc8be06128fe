/*
 * Stand-in for the content GraphQL server's schema and resolvers (part of GraphQLStandIns). The
 * schema is written from content/type and the selections of the content queries; the filter inputs
 * that the documents write as literals (listGames, listSeasons, Game.decorations) get the plainest
 * input types that take them. Data: stubs/data/media.json, games.json (games and seasons),
 * persons.json, players.json, marketing.json. A filter field is matched against the record's value
 * of the same name (eq and ne on a list: some element equals, none equals); marketing card groups
 * carry the data-only keys personaLookupKey, componentLookupKey, languageCode and tags (a group with
 * tags goes only to requests naming one of them). Dates may be written relative to the start, as
 * "now", "now-3d", "now+2h" or "now+7d@19:00" (UTC).
 */
package com.vallavel.alliance.stubs

import graphql.Scalars
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.GraphQLSchema
import graphql.schema.TypeResolver
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import java.io.File
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@Suppress("UNCHECKED_CAST")
internal object ContentSchema {
    private const val SDL = """
        scalar AWSDateTime
        enum LanguageCode { en fr es }
        enum MediaType { article video audio gallery }
        enum PersonType { cheerleader coach }
        enum SearchableMediaSortableFields { publishedAt updatedAt startsAt endsAt id title author body tags accessTags eventEntityId eventId }
        enum SearchableSortDirection { asc desc }
        interface Link { deeplinkUrl: String webUrl: String }
        interface Tag { tags: [String] }

        type Query {
          listAllMedia(leagueCode: String!, teamCode: String!, languageCode: LanguageCode!, filterByTag: String, limit: Int, nextToken: String): ModelMediaConnection
          listMedia(mediaType: MediaType!, leagueCode: String!, teamCode: String!, languageCode: LanguageCode!, filterByTag: String, limit: Int, nextToken: String): ModelMediaConnection
          searchMedia(filter: SearchableMediaFilterInput, sort: SearchableMediaSortInput, leagueCode: String!, teamCode: String!, languageCode: LanguageCode, mediaType: MediaType, limit: Int, nextToken: String): SearchableMediaConnection
          getMedia(mediaType: MediaType!, leagueCode: String!, teamCode: String!, id: String!): Media
          getGame(leagueCode: String!, id: String!): Game
          listGames(leagueCode: String!, filter: ModelGameFilterInput, limit: Int, nextToken: String): ModelGameConnection
          listSeasons(leagueCode: String!, filter: ModelSeasonFilterInput, limit: Int, nextToken: String): ModelSeasonConnection
          getPerson(leagueCode: String!, teamCode: String!, id: String!, personType: PersonType!): Person
          listPersons(leagueCode: String!, teamCode: String!, personType: PersonType!, limit: Int, nextToken: String): ModelPersonConnection
          getPlayer(leagueCode: String!, teamCode: String!, id: String!): Player
          listPlayers(leagueCode: String!, teamCode: String!, limit: Int, nextToken: String): ModelPlayerConnection
          listMarketingCardGroups(personaLookupKey: String!, componentLookupKey: String!, languageCode: String!, tags: [String]): ModelMarketingCardGroupConnection
        }

        type Media implements Link & Tag {
          id: String! analyticsId: String analyticsTitle: String analyticsLabel1: String analyticsLabel2: String
          mediaType: MediaType! title: String author: String publishedAt: AWSDateTime! startsAt: AWSDateTime
          endsAt: AWSDateTime imageUrl: String deeplinkUrl: String webUrl: String mobileWebUrl: String vastUrl: String
          tags: [String] duration: Int mediaUrl: String accessTags: [String] photoCount: Int photos: ModelPhotoConnection
          leagueCode: String! teamCode: String! languageCode: LanguageCode! gameId: String gameLeagueCode: String
          mediaSource: String
        }
        type Photo {
          id: String! analyticsId: String analyticsTitle: String mediaId: String! title: String caption: String
          imageUrl: String orderBy: Int!
        }
        type Game implements Link {
          leagueCode: String! seasonCode: String! id: String! analyticsId: String analyticsTitle: String statId: String
          seasonType: String seasonTypeTranslationKey: String gameType: String startsAt: AWSDateTime! dateTbd: Boolean
          clock: String phase: String phaseTranslationKey: String broadcastChannels: String isFinal: Boolean
          isUnplayed: Boolean isPostponed: Boolean startsAtDisplayOverride: String
          startsAtDisplayOverrideTranslationKey: String status: String statusTranslationKey: String venueName: String
          venueLocation: String homeTeamCode: String homeTeamId: String visitorTeamCode: String visitorTeamId: String
          teamOneCode: String! teamOneId: String teamOneName: String teamOneScore: String teamOneRecord: String
          teamOneLogoUrl: String teamOneBroadcastChannels: String teamTwoCode: String! teamTwoId: String
          teamTwoName: String teamTwoScore: String teamTwoRecord: String teamTwoLogoUrl: String
          teamTwoBroadcastChannels: String winningTeamId: String winningTeamCode: String webUrl: String
          ticketingUrl: String deeplinkUrl: String week: String isBye: Boolean eventId: ID
          decorations(personaLookupKey: ModelStringInput): ModelGameDecorationConnection
        }
        type GameDecoration { teamCode: String sponsor: Sponsor }
        type Sponsor { imageUrl: String name: String }
        type Season {
          leagueCode: String! seasonCode: String! name: String! type: String currentWeek: String
          activeForStats: Boolean active: Boolean
        }
        type Person implements Link {
          leagueCode: String! teamCode: String! id: String! personType: PersonType! analyticsId: String
          analyticsTitle: String firstName: String lastName: String fullName: String title: String
          titleTranslationKey: String college: String homeTown: String tenure: String biography: String webUrl: String
          headshotImageUrl: String imageUrl: String groupBy: String orderBy: Int! deeplinkUrl: String
        }
        type Player implements Link {
          id: String! analyticsId: String analyticsTitle: String statId: String firstName: String lastName: String
          jerseyNumber: String height: Int weight: Int fieldPosition: String
          fieldPositionAbbreviationTranslationKey: String webUrl: String imageUrl: String groupBy: String
          deeplinkUrl: String leagueCode: String! teamCode: String!
        }
        type MarketingCardGroup {
          id: ID! aspectRatio: Float analyticsId: String analyticsTitle: String analyticsCardSize: String
          header: String headerTwo: String code: String order: Int! position: Int! ctaUrl: String ctaText: String
          cardType: String headerImageUrl: String headerImageLink: String headerImageAdaTitle: String
          marketingCards: ModelMarketingCardConnection
        }
        type MarketingCard {
          id: ID! analyticsId: String analyticsTitle: String adaReaderTitle: String code: String imageUrl: String
          contentType: String order: Int! url: String
        }

        type ModelMediaConnection { items: [Media] nextToken: String }
        type SearchableMediaConnection { items: [Media]! nextToken: String total: Int }
        type ModelPhotoConnection { items: [Photo]! nextToken: String }
        type ModelGameConnection { items: [Game] nextToken: String }
        type ModelGameDecorationConnection { items: [GameDecoration]! nextToken: String }
        type ModelSeasonConnection { items: [Season]! nextToken: String }
        type ModelPersonConnection { items: [Person] nextToken: String }
        type ModelPlayerConnection { items: [Player] nextToken: String }
        type ModelMarketingCardGroupConnection { items: [MarketingCardGroup] nextToken: String }
        type ModelMarketingCardConnection { items: [MarketingCard]! nextToken: String }

        input SearchableStringFilterInput {
          ne: String gt: String lt: String gte: String lte: String eq: String match: String matchPhrase: String
          matchPhrasePrefix: String multiMatch: String exists: Boolean wildcard: String regexp: String range: [String]
        }
        input SearchableIDFilterInput {
          ne: ID gt: ID lt: ID gte: ID lte: ID eq: ID match: ID matchPhrase: ID matchPhrasePrefix: ID multiMatch: ID
          exists: Boolean wildcard: ID regexp: ID range: [ID]
        }
        input SearchableBooleanFilterInput { eq: Boolean ne: Boolean exists: Boolean }
        input SearchableMediaFilterInput {
          tag: SearchableStringFilterInput secondaryPartionKey: SearchableStringFilterInput
          appLookupKey: SearchableStringFilterInput mediaType: SearchableStringFilterInput
          languageCode: SearchableStringFilterInput publishedAt: SearchableStringFilterInput
          startsAt: SearchableStringFilterInput endsAt: SearchableStringFilterInput id: SearchableStringFilterInput
          title: SearchableStringFilterInput author: SearchableStringFilterInput body: SearchableStringFilterInput
          tags: SearchableStringFilterInput accessTags: SearchableStringFilterInput
          eventEntityId: SearchableIDFilterInput eventId: SearchableIDFilterInput
          hidden: SearchableBooleanFilterInput deleted: SearchableBooleanFilterInput
          and: [SearchableMediaFilterInput] or: [SearchableMediaFilterInput] not: SearchableMediaFilterInput
        }
        input SearchableMediaSortInput { field: SearchableMediaSortableFields direction: SearchableSortDirection }
        input ModelStringInput { eq: String ne: String contains: String notContains: String beginsWith: String }
        input ModelBooleanInput { eq: Boolean ne: Boolean }
        input ModelGameFilterInput { teamCodes: ModelStringInput isBye: ModelBooleanInput }
        input ModelSeasonFilterInput { active: ModelBooleanInput }
    """

    private val RELATIVE_DATE = Regex("""now(?:([+-]\d+)([dhm]))?(?:@(\d\d:\d\d))?""")
    private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

    fun build(dir: File): GraphQLSchema {
        val now = Instant.now().truncatedTo(ChronoUnit.MINUTES)
        fun records(file: String, key: String?, typename: String): List<Map<String, Any?>> {
            val data = resolveDates(GraphQLStandIns.read(dir, file), now)
            return ((if (key == null) data else (data as Map<String, Any?>)[key]) as List<Map<String, Any?>>)
                .map { it + ("__typename" to typename) }
        }
        val media = records("media.json", null, "Media")
        val games = records("games.json", "games", "Game").map { it + ("teamCodes" to listOf(it["teamOneCode"], it["teamTwoCode"])) }
        val seasons = records("games.json", "seasons", "Season")
        val persons = records("persons.json", null, "Person")
        val players = records("players.json", null, "Player")
        val groups = records("marketing.json", null, "MarketingCardGroup")

        val query = mapOf<String, DataFetcher<*>>(
            "listAllMedia" to DataFetcher { env -> page(mediaFor(media, env).filter { tagged(it, env) }, env) },
            "listMedia" to DataFetcher { env -> page(mediaFor(media, env).filter { tagged(it, env) }, env) },
            "searchMedia" to DataFetcher { env ->
                val sort = env.getArgument<Map<String, Any?>?>("sort")
                val field = sort?.get("field") as String? ?: "publishedAt"
                val sorted = mediaFor(media, env).filter { matches(it, env.getArgument("filter")) }
                    .sortedWith(compareBy { it[field]?.toString() })
                page(if (sort?.get("direction") == "asc") sorted else sorted.reversed(), env)
            },
            "getMedia" to DataFetcher { env -> mediaFor(media, env).find { it["id"] == env.getArgument<String>("id") } },
            "getGame" to DataFetcher { env -> games.find { it.isFor(env, "leagueCode") && it["id"] == env.getArgument<String>("id") } },
            "listGames" to DataFetcher { env -> page(games.filter { it.isFor(env, "leagueCode") && matches(it, env.getArgument("filter")) }, env) },
            "listSeasons" to DataFetcher { env -> page(seasons.filter { it.isFor(env, "leagueCode") && matches(it, env.getArgument("filter")) }, env) },
            "getPerson" to DataFetcher { env -> persons.find { it.isFor(env, "leagueCode", "teamCode", "personType") && it["id"] == env.getArgument<String>("id") } },
            "listPersons" to DataFetcher { env -> page(persons.filter { it.isFor(env, "leagueCode", "teamCode", "personType") }, env) },
            "getPlayer" to DataFetcher { env -> players.find { it.isFor(env, "leagueCode", "teamCode") && it["id"] == env.getArgument<String>("id") } },
            "listPlayers" to DataFetcher { env -> page(players.filter { it.isFor(env, "leagueCode", "teamCode") }, env) },
            "listMarketingCardGroups" to DataFetcher { env ->
                val tags = env.getArgument<List<String?>?>("tags").orEmpty()
                page(groups.filter { group ->
                    group.isFor(env, "personaLookupKey", "componentLookupKey", "languageCode") &&
                        (group["tags"] as List<String>?).let { it.isNullOrEmpty() || it.any(tags::contains) }
                }, env)
            },
        )
        val byTypename = TypeResolver { env -> env.schema.getObjectType(env.getObject<Map<String, Any?>>()["__typename"] as String) }
        // AWSDateTime here takes and returns any string, as GraphQL's String scalar does, while
        // AppSync's AWSDateTime scalar accepts only extended ISO 8601 date-time strings.
        val wiring = RuntimeWiring.newRuntimeWiring()
            .scalar(GraphQLScalarType.newScalar().name("AWSDateTime").coercing(Scalars.GraphQLString.coercing).build())
            .type("Query") { it.dataFetchers(query) }
            .type("Link") { it.typeResolver(byTypename) }
            .type("Tag") { it.typeResolver(byTypename) }
            .type("Media") {
                it.dataFetcher("photos") { env -> env.getSource<Map<String, Any?>>()!!["photos"]?.let { photos -> mapOf("items" to photos) } }
                    .dataFetcher("photoCount") { env ->
                        env.getSource<Map<String, Any?>>()!!.let { m -> m["photoCount"] ?: (m["photos"] as List<*>?)?.size }
                    }
            }
            .type("MarketingCardGroup") {
                it.dataFetcher("marketingCards") { env ->
                    (env.getSource<Map<String, Any?>>()!!["marketingCards"] as List<Map<String, Any?>>?)
                        ?.let { cards -> mapOf("items" to cards.sortedBy { card -> card["order"] as Long }) }
                }
            }
            .type("Game") {
                it.dataFetcher("decorations") { env ->
                    val filter = env.getArgument<Map<String, Any?>?>("personaLookupKey")?.let { f -> mapOf("personaLookupKey" to f) }
                    mapOf("items" to (env.getSource<Map<String, Any?>>()!!["decorations"] as List<Map<String, Any?>>?).orEmpty()
                        .filter { decoration -> matches(decoration, filter) })
                }
            }
            .build()
        return SchemaGenerator().makeExecutableSchema(SchemaParser().parse(SDL), wiring)
    }

    /** True when the record's value of each key equals the argument of the same name (codes ignore case). */
    private fun Map<String, Any?>.isFor(env: DataFetchingEnvironment, vararg keys: String) =
        keys.all { key -> env.getArgument<Any?>(key).let { it == null || this[key]?.toString().equals(it.toString(), ignoreCase = true) } }

    private fun mediaFor(media: List<Map<String, Any?>>, env: DataFetchingEnvironment) =
        media.filter { it.isFor(env, "leagueCode", "teamCode", "languageCode", "mediaType") }

    private fun tagged(medium: Map<String, Any?>, env: DataFetchingEnvironment) =
        env.getArgument<String?>("filterByTag").let { it == null || (medium["tags"] as List<*>?).orEmpty().contains(it) }

    /** One page of a connection: limit items from the offset that nextToken carries. */
    private fun page(items: List<Map<String, Any?>>, env: DataFetchingEnvironment): Map<String, Any?> {
        val from = env.getArgument<String?>("nextToken")?.toIntOrNull()?.coerceIn(0, items.size) ?: 0
        val to = env.getArgument<Int?>("limit")?.let { minOf(items.size, from + it) } ?: items.size
        return mapOf("items" to items.subList(from, to), "nextToken" to if (to < items.size) "$to" else null)
    }

    /** A filter input ({field: {operator: value}}, with and/or/not) applied to one record. */
    private fun matches(record: Map<String, Any?>, filter: Map<String, Any?>?): Boolean = filter.orEmpty().all { (field, condition) ->
        when (field) {
            "and" -> (condition as List<Map<String, Any?>?>?).orEmpty().all { matches(record, it) }
            "or" -> (condition as List<Map<String, Any?>?>?)?.any { matches(record, it) } ?: true
            "not" -> condition == null || !matches(record, condition as Map<String, Any?>)
            else -> (condition as Map<String, Any?>?).orEmpty().all { (operator, value) -> value == null || test(record[field], operator, value) }
        }
    }

    private fun test(field: Any?, operator: String, value: Any): Boolean {
        val values = (field as? List<*> ?: listOf(field)).mapNotNull { it?.toString() }
        val v = value.toString()
        return when (operator) {
            "eq" -> v in values
            "ne" -> v !in values
            "contains" -> values.any { it.contains(v) }
            "notContains" -> values.none { it.contains(v) }
            "beginsWith", "matchPhrasePrefix" -> values.any { it.startsWith(v) }
            "match", "matchPhrase", "multiMatch" -> values.any { it.contains(v, ignoreCase = true) }
            "exists" -> values.isNotEmpty() == value
            "gt" -> values.any { it > v }
            "gte" -> values.any { it >= v }
            "lt" -> values.any { it < v }
            "lte" -> values.any { it <= v }
            "range" -> (value as List<*>).let { (low, high) -> values.any { it >= low.toString() && it <= high.toString() } }
            "wildcard" -> Regex(v.split("*").joinToString(".*") { Regex.escape(it) }).let { r -> values.any { r.matches(it) } }
            "regexp" -> values.any { Regex(v).matches(it) }
            else -> throw IllegalArgumentException("filter operator $operator is not supported")
        }
    }

    private fun resolveDates(value: Any?, now: Instant): Any? = when (value) {
        is Map<*, *> -> value.mapValues { resolveDates(it.value, now) }
        is List<*> -> value.map { resolveDates(it, now) }
        is String -> RELATIVE_DATE.matchEntire(value)?.let { m ->
            val (amount, unit, time) = m.destructured
            var date = if (amount.isEmpty()) now else now.plus(amount.toLong(), mapOf("d" to ChronoUnit.DAYS, "h" to ChronoUnit.HOURS, "m" to ChronoUnit.MINUTES).getValue(unit))
            if (time.isNotEmpty()) date = date.atOffset(ZoneOffset.UTC).with(LocalTime.parse(time)).toInstant()
            DATE_FORMAT.format(date)
        } ?: value
        else -> value
    }
}
