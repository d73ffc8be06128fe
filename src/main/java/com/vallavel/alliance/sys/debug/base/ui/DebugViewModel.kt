/*
 * Base view model whose subclasses fetch their debug data in loadData.
 */
package com.vallavel.alliance.sys.debug.base.ui

import androidx.lifecycle.ViewModel

abstract class DebugViewModel : ViewModel() {
    abstract fun loadData()
}
