package com.vallavel.alliance.constants

/** Types that are relevant to navigation that can be returned from BE */
object NavigationType {
  const val TABS = "tabs"
  const val TOP_BAR = "top_bar_links"
  /**
   * Name and value differ: TOP_BAR_LEFT matches the backend string "alt_links".
   */
  const val TOP_BAR_LEFT = "alt_links"
  const val PRIMARY_SCREEN_NAVIGATIONS = "primary_in_screen_navigations"
}
