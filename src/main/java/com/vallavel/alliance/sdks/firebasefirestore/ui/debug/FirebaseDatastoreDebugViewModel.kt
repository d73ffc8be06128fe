/*
 * Builds the rows for a debug screen about the Firestore provider: an auth section with the
 * signed-in user's uid, then a datastore section with the fields the provider reads. loadData runs
 * in viewModelScope and turns the provider's callback-based read into a suspend call. It flattens
 * the returned map into indented rows and posts the finished list to mDebugData in one update. The
 * provider is looked up once, when the view model is built.
 */
package com.vallavel.alliance.sdks.firebasefirestore.ui.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ProviderManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseDatastoreDebugViewModel : DebugViewModel() {
    /**
     * The UI observes this LiveData; postValue delivers each list on the main thread.
     */
    val mDebugData = MutableLiveData<List<DebugListing>>()

    /**
     * The as? cast gives null when nothing is registered under "firebase_datastore" or the
     * registered provider is another type, and every later provider call is then skipped.
     */
    val provider: FirebaseFirestoreProvider? =
        ProviderManager.getProvider("firebase_datastore") as? FirebaseFirestoreProvider

    override fun loadData() {
        viewModelScope.launch {
            val debugData = mutableListOf<DebugListing>()

            debugData.add(
                DebugHeader(
                    "Firebase Auth Information"
                )
            )
            // The value is null when there is no provider or no signed-in user; pressing the row
            // copies the value to the clipboard.
            debugData.add(
                DebugInfoKVPair(
                    title = "Firebase Auth Id",
                    value = provider?.firebaseUser?.uid,
                    pressAction = DebugInfoPressAction.CLIPBOARD
                )
            )

            debugData.add(DebugHeader("Firebase Datastore Information"))

            // Suspends until the read callback fires, so the datastore rows always come after both
            // headers.
            val datastoreUserDebug = async { loadDatastoreUser() }.await()
            debugData.addAll(datastoreUserDebug)

            // Posting happens once, after the read has finished, so observers never see a
            // half-built list.
            mDebugData.postValue(debugData)
        }
    }

    private suspend fun loadDatastoreUser(): List<DebugListing> =
        suspendCancellableCoroutine { cont ->
            provider?.read(object : FirebaseFirestoreProvider.FirebaseDataResult {
                override fun onData(dataMap: Map<String, Any?>?, isExists: Boolean) {
                    dataMap?.let {
                        // Only the top-level keys are sorted, by natural String order; nested maps
                        // keep their own order.
                        val data = it.toSortedMap()

                        cont.resume(convertMapToList(data), null)
                    } ?: run {
                        // A null map resumes with an empty list, so the datastore section shows
                        // only its header.
                        cont.resume(listOf(), null)
                    }
                }
            })
        }

    // Flattens nested maps into indented debug rows
    private fun convertMapToList(
        source: Map<String, Any?>?,
        indentLevel: Int = 0
    ): MutableList<DebugListing> {
        // For example, {"c": 2, "a": {"b": 1}} becomes: a at depth 0 with sub-items, b "1" at
        // depth 1, then c "2" at depth 0.
        val debugListings = mutableListOf<DebugListing>()
        source?.forEach { (key, value) ->
            if (value is Map<*, *>) {
                debugListings.add(
                    DebugInfoListView(
                        title = key,
                        value = value.toString(),
                        depth = indentLevel,
                        hasSubItems = true,
                        pressAction = DebugInfoPressAction.CLIPBOARD
                    )
                )

                // Child rows go right after their parent row, one depth deeper; the cast treats
                // the nested keys as Strings.
                debugListings.addAll(
                    convertMapToList(
                        value as Map<String, Any?>?,
                        indentLevel = indentLevel + 1
                    )
                )
            } else {
                // A null value gives a row with a null value instead of the text "null".
                debugListings.add(
                    DebugInfoListView(
                        title = key,
                        value = value?.toString(),
                        depth = indentLevel,
                        pressAction = DebugInfoPressAction.CLIPBOARD
                    )
                )
            }
        }

        return debugListings
    }
}
