/*
 * Turns each emitted Preferences snapshot into its browsing-market string, or the default when
 * that key is missing, and forwards it downstream.
 */
package com.dranotix.prepurchase.internal

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class PrePurchaseDataStoreMapCollector<T : Preferences>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(value[PrePurchaseDataStore.BROWSING_MARKET_KEY_STRING] ?: PrePurchaseDataStore.DEFAULT_STRING)
    }
}
