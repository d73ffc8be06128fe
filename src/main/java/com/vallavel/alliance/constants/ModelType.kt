package com.vallavel.alliance.constants

/** Shared helpers to evaluate the backend Model Type ModelType.media */
object ModelType {
  /**
   * Plain vals, not const, so these are read through getters, not inlined.
   */
  val MEDIA = "media"
  val GAME = "game"
  val PLAYER = "player"
  val PERSON = "person"
}
