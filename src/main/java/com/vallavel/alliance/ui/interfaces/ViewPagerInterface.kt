/*
 * Contract for receiving an AllianceViewPager, which may be null, and for turning pager input on
 * or off.
 */
package com.vallavel.alliance.ui.interfaces

import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

interface ViewPagerInterface {
    fun setViewPager(pager: AllianceViewPager?)
    fun setPagerEnabled(enabled: Boolean)
}
