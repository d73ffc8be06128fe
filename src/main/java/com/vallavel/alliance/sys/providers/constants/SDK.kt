/*
 * Gathers lowercase string identifiers for SDKs as compile-time constants, usable in annotations
 * and in when branches. Every value is distinct, and most match the lowercased constant name.
 */
package com.vallavel.alliance.sys.providers.constants

/**
 * Constants representing different SDKs.
 */
object SDK {
    const val ONETRUST = "onetrust"
    /**
     * The value has underscores that the constant name lacks.
     */
    const val IGOTIT = "i_got_it"
    const val ROUTING = "routing"
    const val MAPS = "maps"
    const val CLEENG = "cleeng"
    const val JUDO = "judo"
    const val PSDK = "psdk"
    const val STORYTELLER = "storyteller"
    const val GIGYA = "gigya"
    const val ROVER = "rover"
    const val FIREBASE_DATASTORE = "firebase_datastore"
    /**
     * The value ends in messaging, while the name ends in MESSAGES.
     */
    const val FIREBASE_MESSAGES = "firebase_messaging"
    const val FIREBASE_INAPP = "firebase_inapp"
    const val FANMAKER = "fanmaker"
    const val CUEAUDIO = "cueaudio"
    const val FANNEX = "fannex"
    const val AXS = "axs"
    const val LAVA = "lava"
    /**
     * A plural name maps to the singular value.
     */
    const val NOTIFICATIONS = "notification"
    const val SEATGEEK = "seatgeek"
    const val TRACKING = "tracking"
    /**
     * The value carries a tm prefix that the name lacks.
     */
    const val IGNITE = "tmignite"
    const val GAMEPLAYER = "gameplayer"
    const val ADOBE = "adobe"
    const val PURCHASE = "purchase"
    const val VENUENEXT = "venuenext"
    const val LOYALTY= "loyalty"
    const val SUPERSTADIUM= "superstadium"
    const val ZAPPAR = "zappar"
    const val XENIAL = "xenial"
    const val RUSHSPORTS = "rushsports"
    const val HLSR_CARNIVAL = "hlsr_carnival"
    const val SFMC = "sfmc"
}
