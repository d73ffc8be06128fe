/*
 * Pairs each stream kind with its lowercase raw string, vod or live.
 */
package com.vallavel.alliance.constants

enum class StreamType(val rawValue: String) {
  VOD("vod"),
  LIVE("live"),
}
