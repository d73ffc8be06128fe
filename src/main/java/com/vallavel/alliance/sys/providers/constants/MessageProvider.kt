package com.vallavel.alliance.sys.providers.constants

/**
 * Enum representing the message provider type.
 */
enum class MessageProvider {
    /**
     * Enum constants; adding one makes any exhaustive when over this type stop compiling until it
     * is handled.
     */
    ROVER,
    LAVA,
    FIREBASE,
    SFMC
}
