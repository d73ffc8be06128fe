/*
 * Builds the OTT debug rows in viewModelScope and posts the list to mDebugData. The rows are a
 * header, then subscriber ID, alliance token, access tags and unsynced purchases. The
 * unsynced-purchase lookup uses a callback API, which is wrapped as a suspend call.
 * reloadAccessTagsFromNetwork fetches the tags again and then rebuilds every row.
 */
package com.vallavel.alliance.components.ott.ui.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.billing.UpdatePurchaseProvider
import com.vallavel.alliance.sys.user.UserProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class OTTDebugViewModel : DebugViewModel() {
  /**
   * Shown when the subscriber ID or the token is null.
   */
  private val NO_IDENTIFIER = "No Identifier"
  val mDebugData = MutableLiveData<List<DebugListing>>()

  override fun loadData() {
    viewModelScope.launch {
      val initialData = mutableListOf<DebugListing>()
      initialData.add(DebugHeader("Cleeng OTT Information"))
      initialData.add(
        DebugInfoKVPair(
          "Subscriber ID",
          UserProvider.subscriberId ?: NO_IDENTIFIER,
          pressAction = DebugInfoPressAction.CLIPBOARD
        )
      )

      initialData.add(
        DebugInfoKVPair(
          "Alliance Token",
          UserProvider.allianceCleengToken ?: NO_IDENTIFIER,
          pressAction = DebugInfoPressAction.CLIPBOARD
        )
      )

      initialData.add(
        DebugInfoKVPair(
          "Access Tags",
          UserProvider.user.accessTags.toString(),
          pressAction = DebugInfoPressAction.CLIPBOARD
        )
      )

      // async is awaited right away, so the coroutine suspends here until the purchase callback
      // answers. The list is posted only after that.
      val unSyncedPurchases = async { getUnsyncedPurchases() }.await()
      initialData.add(
        DebugInfoKVPair(
          "Unsynced Purchases",
          if (unSyncedPurchases.isNotEmpty()) unSyncedPurchases.toString() else "No Unsynced Purchases",
          pressAction = DebugInfoPressAction.CLIPBOARD
        )
      )

      // postValue hands the finished list to LiveData, which delivers it to observers on the main
      // thread.
      mDebugData.postValue(initialData)
    }
  }

  private suspend fun getUnsyncedPurchases(): List<String> {
    // Resumes the coroutine with the offers from the callback. If the callback never fires,
    // loadData stays suspended until viewModelScope is cancelled.
    return suspendCancellableCoroutine { cont ->
      UpdatePurchaseProvider.getUnsyncedPurchases { offers ->
        cont.resume(offers, null)
      }
    }
  }

  fun syncPurchases() {
    UpdatePurchaseProvider.syncPurchases()
  }

  fun reloadAccessTagsFromNetwork() {
    SSOProvider.loadAccessTags {
      // Once the tag load callback fires, this rebuilds every row, not only the access tags.
      loadData()
    }
  }
}
