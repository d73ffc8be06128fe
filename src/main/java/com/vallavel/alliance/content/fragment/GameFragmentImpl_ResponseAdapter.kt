/*
 * Converts a game record and its nested decorations between JSON and Kotlin model objects, with
 * one adapter per level: GameFragment holds an optional Decorations, Decorations holds a list of
 * Item entries, and each Item holds an optional Sponsor. Reading walks an object's keys with
 * selectName against the adapter's RESPONSE_NAMES list, stores each value in a local variable
 * chosen by the returned index, and builds the model only after the loop ends. Writing emits every
 * field name in list order followed by its value, nulls included. No adapter here opens or closes
 * a JSON object itself; the nested ones are wrapped with obj(), and whoever calls GameFragment
 * must be positioned inside the object already.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds the four adapters as singleton objects. Their only data is each adapter's fixed
 * RESPONSE_NAMES list, and fromJson keeps its results in local variables, so one instance can
 * serve every read and write without carrying anything between calls.
 */
object GameFragmentImpl_ResponseAdapter {
        /**
         * Reads and writes the decorations object, whose single key is the items array.
         */
        object Decorations : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Decorations> {
                /**
                 * selectName returns the position of the matched key in this list, so index 0 here
                 * stands for "items". The when branch in fromJson is keyed by that position, so
                 * the list and the branches must keep the same order.
                 */
                val RESPONSE_NAMES: List<String> = listOf("items")
            
                    /**
                     * Expects the reader to be inside the object already, past its opening brace.
                     * The obj() wrapper used in GameFragment's decorations branch opens and closes
                     * the object around this call.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment.Decorations {
                        var items: List<com.vallavel.alliance.content.fragment.GameFragment.Item?>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    
                        // The adapter chain reads from the inside out: Item.obj() reads one item
                        // object, nullable() lets an element be JSON null, and list() reads the
                        // surrounding array. For example, [{"teamCode":"A"}, null] gives a
                        // two-element list whose second entry is null. The list itself has no
                        // nullable() wrapper.
                        0 -> items = GameFragmentImpl_ResponseAdapter.Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A response without an items key leaves the local null, and the !! then throws
            // NullPointerException instead of returning a Decorations. An empty array passes and
            // gives an empty list.
            return com.vallavel.alliance.content.fragment.GameFragment.Decorations(
                items = items!!
            )
        }
        
            
            /**
             * Writes only the name and the value; the enclosing braces come from the obj()
             * wrapper. It uses the same chain as fromJson, so a null element is written as JSON
             * null and the array keeps its length and order.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment.Decorations) {
                writer.name("items")
                GameFragmentImpl_ResponseAdapter.Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
                
                
            }
        
    }
        /**
         * Reads and writes the top-level game object. Its fromJson is the only place in this file
         * where required fields are enforced for more than one key.
         */
        object GameFragment : Adapter<com.vallavel.alliance.content.fragment.GameFragment> {
                /**
                 * Holds 51 names at indices 0 to 50, and each when branch in fromJson matches one
                 * position: "startsAt" is 9, "teamOneCode" is 28, "teamTwoCode" is 35 and
                 * "decorations" is 50. Inserting or removing a name shifts every later index, so
                 * the branches must be renumbered to match.
                 */
                val RESPONSE_NAMES: List<String> = listOf("leagueCode", "seasonCode", "id", "analyticsId", "analyticsTitle", "statId", "seasonType", "seasonTypeTranslationKey", "gameType", "startsAt", "dateTbd", "clock", "phase", "phaseTranslationKey", "broadcastChannels", "isFinal", "isUnplayed", "isPostponed", "startsAtDisplayOverride", "startsAtDisplayOverrideTranslationKey", "status", "statusTranslationKey", "venueName", "venueLocation", "homeTeamCode", "homeTeamId", "visitorTeamCode", "visitorTeamId", "teamOneCode", "teamOneId", "teamOneName", "teamOneScore", "teamOneRecord", "teamOneLogoUrl", "teamOneBroadcastChannels", "teamTwoCode", "teamTwoId", "teamTwoName", "teamTwoScore", "teamTwoRecord", "teamTwoLogoUrl", "teamTwoBroadcastChannels", "winningTeamId", "winningTeamCode", "webUrl", "ticketingUrl", "deeplinkUrl", "week", "isBye", "eventId", "decorations")
            
                    /**
                     * Every field starts as a null local. A key the response leaves out keeps that
                     * null, which the constructor below accepts for optional fields and rejects
                     * with !! for required ones.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment {
                        var leagueCode: String? = null
                        var seasonCode: String? = null
                        var id: String? = null
                        var analyticsId: String? = null
                var analyticsTitle: String? = null
                var statId: String? = null
                var seasonType: String? = null
                var seasonTypeTranslationKey: String? = null
                var gameType: String? = null
                // Typed as Any? because its value comes from AnyAdapter rather than a string or
                // boolean adapter.
                var startsAt: Any? = null
                var dateTbd: Boolean? = null
                var clock: String? = null
                var phase: String? = null
                var phaseTranslationKey: String? = null
                var broadcastChannels: String? = null
                var isFinal: Boolean? = null
                var isUnplayed: Boolean? = null
                var isPostponed: Boolean? = null
                var startsAtDisplayOverride: String? = null
                var startsAtDisplayOverrideTranslationKey: String? = null
                var status: String? = null
                var statusTranslationKey: String? = null
                var venueName: String? = null
                var venueLocation: String? = null
                var homeTeamCode: String? = null
                var homeTeamId: String? = null
                var visitorTeamCode: String? = null
                var visitorTeamId: String? = null
                var teamOneCode: String? = null
                var teamOneId: String? = null
                var teamOneName: String? = null
                var teamOneScore: String? = null
                var teamOneRecord: String? = null
                var teamOneLogoUrl: String? = null
                var teamOneBroadcastChannels: String? = null
                var teamTwoCode: String? = null
                var teamTwoId: String? = null
                var teamTwoName: String? = null
                var teamTwoScore: String? = null
                var teamTwoRecord: String? = null
                var teamTwoLogoUrl: String? = null
                var teamTwoBroadcastChannels: String? = null
                var winningTeamId: String? = null
                var winningTeamCode: String? = null
                var webUrl: String? = null
                var ticketingUrl: String? = null
                var deeplinkUrl: String? = null
                var week: String? = null
                var isBye: Boolean? = null
                var eventId: String? = null
                var decorations: com.vallavel.alliance.content.fragment.GameFragment.Decorations? = null
            // Each pass asks the reader for the next key and uses the returned index to pick which
            // local receives the value. Matching is by name, so keys may arrive in any order. If a
            // key appears twice, the later value overwrites the earlier one. Any result that is
            // not a listed index ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    
                        // StringAdapter is used only for leagueCode, seasonCode, id, teamOneCode
                        // and teamTwoCode. These are the same five string fields the constructor
                        // asserts with !!, and every other string field goes through
                        // NullableStringAdapter.
                        0 -> leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> seasonCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        5 -> statId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        6 -> seasonType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        7 -> seasonTypeTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        8 -> gameType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // startsAt is read with AnyAdapter, so it keeps whatever form that adapter
                        // produces for the JSON value. No date or time parsing happens here, yet
                        // the constructor still requires it with !!.
                        9 -> startsAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                        // dateTbd, isFinal, isUnplayed, isPostponed and isBye all use
                        // NullableBooleanAdapter. A missing key therefore leaves null, not false,
                        // and callers have to treat null as a third state.
                        10 -> dateTbd = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        11 -> clock = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        12 -> phase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        13 -> phaseTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        14 -> broadcastChannels = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        15 -> isFinal = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        16 -> isUnplayed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        17 -> isPostponed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        18 -> startsAtDisplayOverride = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        19 -> startsAtDisplayOverrideTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        20 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        21 -> statusTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        22 -> venueName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        23 -> venueLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        24 -> homeTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        25 -> homeTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        26 -> visitorTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        27 -> visitorTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        28 -> teamOneCode = StringAdapter.fromJson(reader, customScalarAdapters)
                        29 -> teamOneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        30 -> teamOneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        31 -> teamOneScore = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        32 -> teamOneRecord = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        33 -> teamOneLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        34 -> teamOneBroadcastChannels = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        35 -> teamTwoCode = StringAdapter.fromJson(reader, customScalarAdapters)
                        36 -> teamTwoId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        37 -> teamTwoName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        38 -> teamTwoScore = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        39 -> teamTwoRecord = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        40 -> teamTwoLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        41 -> teamTwoBroadcastChannels = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        42 -> winningTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        43 -> winningTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        44 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        45 -> ticketingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        46 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        47 -> week = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        48 -> isBye = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        49 -> eventId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // obj() steps into the nested object around the Decorations adapter, and
                        // nullable() turns a JSON null into a null decorations value instead of
                        // calling that adapter.
                        50 -> decorations = GameFragmentImpl_ResponseAdapter.Decorations.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Six values are asserted with !!: leagueCode, seasonCode, id, startsAt, teamOneCode
            // and teamTwoCode. If any of them never arrived, this throws NullPointerException and
            // no partial GameFragment is returned. All other fields pass through as read, null or
            // not.
            return com.vallavel.alliance.content.fragment.GameFragment(
                leagueCode = leagueCode!!,
                seasonCode = seasonCode!!,
                id = id!!,
                analyticsId = analyticsId,
                    analyticsTitle = analyticsTitle,
                    statId = statId,
                    seasonType = seasonType,
                    seasonTypeTranslationKey = seasonTypeTranslationKey,
                    gameType = gameType,
                    startsAt = startsAt!!,
                    dateTbd = dateTbd,
                    clock = clock,
                    phase = phase,
                    phaseTranslationKey = phaseTranslationKey,
                    broadcastChannels = broadcastChannels,
                    isFinal = isFinal,
                    isUnplayed = isUnplayed,
                    isPostponed = isPostponed,
                    startsAtDisplayOverride = startsAtDisplayOverride,
                    startsAtDisplayOverrideTranslationKey = startsAtDisplayOverrideTranslationKey,
                    status = status,
                    statusTranslationKey = statusTranslationKey,
                    venueName = venueName,
                    venueLocation = venueLocation,
                    homeTeamCode = homeTeamCode,
                    homeTeamId = homeTeamId,
                    visitorTeamCode = visitorTeamCode,
                    visitorTeamId = visitorTeamId,
                    teamOneCode = teamOneCode!!,
                    teamOneId = teamOneId,
                    teamOneName = teamOneName,
                    teamOneScore = teamOneScore,
                    teamOneRecord = teamOneRecord,
                    teamOneLogoUrl = teamOneLogoUrl,
                    teamOneBroadcastChannels = teamOneBroadcastChannels,
                    teamTwoCode = teamTwoCode!!,
                    teamTwoId = teamTwoId,
                    teamTwoName = teamTwoName,
                    teamTwoScore = teamTwoScore,
                    teamTwoRecord = teamTwoRecord,
                    teamTwoLogoUrl = teamTwoLogoUrl,
                    teamTwoBroadcastChannels = teamTwoBroadcastChannels,
                    winningTeamId = winningTeamId,
                    winningTeamCode = winningTeamCode,
                    webUrl = webUrl,
                    ticketingUrl = ticketingUrl,
                    deeplinkUrl = deeplinkUrl,
                    week = week,
                    isBye = isBye,
                    eventId = eventId,
                    decorations = decorations
            )
        }
        
            
            /**
             * Writes all 51 fields in RESPONSE_NAMES order, including those whose value is null.
             * The caller must have opened the enclosing object before this call and must close it
             * afterwards. A value read by fromJson and written here gives back every listed key,
             * in list order, whatever order the input used.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment) {
                writer.name("leagueCode")
                StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
                writer.name("seasonCode")
                StringAdapter.toJson(writer, customScalarAdapters, value.seasonCode)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("analyticsId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
                writer.name("analyticsTitle")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
                writer.name("statId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.statId)
                writer.name("seasonType")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.seasonType)
                writer.name("seasonTypeTranslationKey")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.seasonTypeTranslationKey)
                writer.name("gameType")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameType)
                writer.name("startsAt")
                // Writes startsAt back through AnyAdapter in the form it holds, so a value that
                // was read in keeps its JSON shape when written out.
                AnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)
                writer.name("dateTbd")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dateTbd)
                writer.name("clock")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.clock)
                writer.name("phase")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.phase)
                writer.name("phaseTranslationKey")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.phaseTranslationKey)
                writer.name("broadcastChannels")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcastChannels)
                writer.name("isFinal")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFinal)
                writer.name("isUnplayed")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUnplayed)
                writer.name("isPostponed")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPostponed)
                writer.name("startsAtDisplayOverride")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.startsAtDisplayOverride)
                writer.name("startsAtDisplayOverrideTranslationKey")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.startsAtDisplayOverrideTranslationKey)
                writer.name("status")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
                writer.name("statusTranslationKey")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusTranslationKey)
                writer.name("venueName")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.venueName)
                writer.name("venueLocation")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.venueLocation)
                writer.name("homeTeamCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTeamCode)
                writer.name("homeTeamId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTeamId)
                writer.name("visitorTeamCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.visitorTeamCode)
                writer.name("visitorTeamId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.visitorTeamId)
                writer.name("teamOneCode")
                StringAdapter.toJson(writer, customScalarAdapters, value.teamOneCode)
                writer.name("teamOneId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneId)
                writer.name("teamOneName")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneName)
                writer.name("teamOneScore")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneScore)
                writer.name("teamOneRecord")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneRecord)
                writer.name("teamOneLogoUrl")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneLogoUrl)
                writer.name("teamOneBroadcastChannels")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneBroadcastChannels)
                writer.name("teamTwoCode")
                StringAdapter.toJson(writer, customScalarAdapters, value.teamTwoCode)
                writer.name("teamTwoId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoId)
                writer.name("teamTwoName")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoName)
                writer.name("teamTwoScore")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoScore)
                writer.name("teamTwoRecord")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoRecord)
                writer.name("teamTwoLogoUrl")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoLogoUrl)
                writer.name("teamTwoBroadcastChannels")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoBroadcastChannels)
                writer.name("winningTeamId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.winningTeamId)
                writer.name("winningTeamCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.winningTeamCode)
                writer.name("webUrl")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
                writer.name("ticketingUrl")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketingUrl)
                writer.name("deeplinkUrl")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)
                writer.name("week")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.week)
                writer.name("isBye")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBye)
                writer.name("eventId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventId)
                writer.name("decorations")
                // With the same obj().nullable() chain as the read side, a null decorations value
                // is written as JSON null. Otherwise the nested object is written inside braces
                // that obj() supplies.
                GameFragmentImpl_ResponseAdapter.Decorations.obj().nullable().toJson(writer, customScalarAdapters, value.decorations)
                
                
            }
        
    }
        /**
         * Reads and writes one entry of the decorations items array: a team code plus an optional
         * sponsor.
         */
        object Item : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Item> {
                /**
                 * Index 0 selects "teamCode" and index 1 selects "sponsor" in the when branches of
                 * fromJson, so the two must stay aligned.
                 */
                val RESPONSE_NAMES: List<String> = listOf("teamCode", "sponsor")
            
                    /**
                     * Both fields are optional and nothing is asserted, so an empty object {}
                     * yields an Item whose teamCode and sponsor are both null.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment.Item {
                        var teamCode: String? = null
                        var sponsor: com.vallavel.alliance.content.fragment.GameFragment.Sponsor? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    
                        0 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() enters the sponsor object around the Sponsor adapter, and nullable()
                    // maps a JSON null sponsor to null without calling it.
                    1 -> sponsor = GameFragmentImpl_ResponseAdapter.Sponsor.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Builds the item from whatever the loop collected; a key that never appeared simply
            // stays null.
            return com.vallavel.alliance.content.fragment.GameFragment.Item(
                teamCode = teamCode,
                sponsor = sponsor
            )
        }
        
            
            /**
             * Writes teamCode, then sponsor, each as JSON null when absent. The item's own braces
             * come from the obj() wrapper that Decorations applies to each list element.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment.Item) {
                writer.name("teamCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
                writer.name("sponsor")
                GameFragmentImpl_ResponseAdapter.Sponsor.obj().nullable().toJson(writer, customScalarAdapters, value.sponsor)
                
                
            }
        
    }
        /**
         * Reads and writes the sponsor object nested inside an Item.
         */
        object Sponsor : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Sponsor> {
                /**
                 * Position 0 is "imageUrl" and position 1 is "name", matching the when branches in
                 * fromJson.
                 */
                val RESPONSE_NAMES: List<String> = listOf("imageUrl", "name")
            
                    /**
                     * Both fields are read with NullableStringAdapter and neither is required, so
                     * a sponsor with missing keys still builds, with nulls in their place.
                     */
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment.Sponsor {
                        var imageUrl: String? = null
                        var name: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    
                        0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // No !! checks here, so this constructor call cannot fail on absent keys; any failure
            // can only come from the reader while it is reading the values.
            return com.vallavel.alliance.content.fragment.GameFragment.Sponsor(
                imageUrl = imageUrl,
                name = name
            )
        }
        
            
            /**
             * Writes both names in list order, with null values as JSON null. The enclosing braces
             * come from the obj() wrapper that Item applies around this adapter.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment.Sponsor) {
                writer.name("imageUrl")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
                writer.name("name")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                
                
            }
        
    }
}
