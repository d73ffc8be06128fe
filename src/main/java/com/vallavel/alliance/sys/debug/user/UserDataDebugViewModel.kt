/*
 * Builds a flat list of debug rows from the user maps held by UserProvider, working on the view
 * model's coroutine scope. loadData adds the Firebase map under its header, then a dashed
 * separator, then the local map under its own header. It posts the result to mDebugData, which the
 * fragment observes. convertMapToList walks nested maps recursively, adding one to the indent per
 * level, so a nested map gives a row for itself followed by rows for its entries.
 */
package com.vallavel.alliance.sys.debug.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.user.UserProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Responsible for loading data from the [UserProvider] objects for both
 * local and Firebase data locations
 */
class UserDataDebugViewModel: DebugViewModel() {
    /**
     * Null when the manager returns nothing for this key or an object of another type, because of
     * the safe cast.
     */
    val provider = ProviderManager.getProvider("firebase_datastore") as? FirebaseFirestoreProvider
    val mDebugData: MutableLiveData<List<DebugListing>> = MutableLiveData()

    override fun loadData() {
        viewModelScope.launch {
            val list = arrayListOf<DebugListing>()

            list.addAll(loadFirebaseUserData())
            list.add(DebugHeader("--------------------------------"))
            list.addAll(loadLocalUserData())

            // postValue hands the list to the main thread. If several loads post before delivery,
            // observers see only the last list.
            mDebugData.postValue(list)
        }
    }

    private fun loadFirebaseUserData(): List<DebugListing>  {
        val list = arrayListOf<DebugListing>()

        list.add(DebugHeader("Local Firebase Map"))
        list.addAll(convertMapToList(UserProvider.firebaseUserData))

        return list
    }

    private fun loadLocalUserData(): List<DebugListing>  {
        val list = arrayListOf<DebugListing>()

        list.add(DebugHeader("Local User Map"))
        list.addAll(convertMapToList(UserProvider.localUserData))

        return list
    }

    private suspend fun loadDatastoreUser(): List<DebugListing> {
       return suspendCancellableCoroutine {
           provider?.read(object : FirebaseFirestoreProvider.FirebaseDataResult {
               override fun onData(map: Map<String, Any?>?, data: Boolean) {
                   // Entries are sorted by key before conversion. A null map resumes with an empty
                   // list.
                   val sortedMap = map?.toSortedMap()
                   if (sortedMap != null) {
                       it.resume(convertMapToList(sortedMap))
                   } else
                       it.resume(emptyList())
               }
           })
       }


    }

    /**
     * Example: {a=1, b={c=2}} gives a at indent 0, then b at indent 0 with the true flag and the
     * nested map's toString as its value, then c at indent 1. A null map gives no rows, and a null
     * value gives a row whose value text is null.
     */
    private fun convertMapToList(map: Map<String, Any?>?, listIndent: Int = 0): List<DebugListing> {
        val list = arrayListOf<DebugListing>()

        if (map != null) {
            map.forEach {
                val key = it.key
                val value = it.value

                if (value is Map<*, *>) {
                    list.add(DebugInfoListView(key, value.toString(), listIndent, true, DebugInfoPressAction.CLIPBOARD))

                    val internalList = convertMapToList(value as? Map<String, Any?>, listIndent + 1)
                    list.addAll(internalList)
                } else
                    list.add(DebugInfoListView(key, value?.toString(), listIndent, pressAction = DebugInfoPressAction.CLIPBOARD))
            }
        }

        return list
    }
}
