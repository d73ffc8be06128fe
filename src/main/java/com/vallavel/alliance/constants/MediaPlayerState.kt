/*
 * Enumerates playback states: NO_OP, INIT and START, then ad phases, then content phases.
 */
package com.vallavel.alliance.constants

enum class MediaPlayerState {
  NO_OP,
  INIT,
  START,
  AD_LOADING,
  AD_STARTED,
  AD_PLAYING,
  AD_PAUSED,
  AD_SKIPPED,
  AD_COMPLETE,
  CONTENT_START,
  CONTENT_PLAY,
  CONTENT_PAUSE,
  CONTENT_COMPLETE,
  CONTENT_END,
}
