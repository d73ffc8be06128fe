/*
 * A fixed set of five webview kinds, each given an ordinal by its place in the declaration.
 */
package com.vallavel.alliance.constants

enum class WebviewType {
    ALLIANCE, AUDIO, PARTNER, ADVANCED, SECURE
}
