/*
 * Factory contract that builds an AllianceFragment from arguments, defaulting to an empty Bundle.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.os.Bundle

import com.vallavel.alliance.ui.fragments.AllianceFragment

interface IFragmentProvider {
    fun create(args: Bundle = Bundle()): AllianceFragment
}
