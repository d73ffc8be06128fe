/*
 * Builds the dependency debug list inside viewModelScope and publishes it through mDebugData. SDK
 * entries come first, gathered from every versionable provider. Dependency entries follow, parsed
 * from a bundled JSON asset. Each group sits under its own header and is sorted by name. Nothing
 * is loaded until loadData is called, and observers get the list asynchronously through postValue.
 */
package com.vallavel.alliance.sys.debug.dependencyinfo.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.data.GradleDependencyInfo
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ProviderManager
import com.google.gson.Gson
import java.io.InputStream
import kotlinx.coroutines.launch
import timber.log.Timber

public class DependencyViewModel : DebugViewModel() {
    val mDebugData = MutableLiveData<List<DebugListing?>>()

    /**
     * This will combine information on the included SDKs with our dependency information,
     * then post the combined list.
     */
    override fun loadData() {
        // The coroutine is tied to the view model and is cancelled when it is cleared. postValue
        // delivers the finished list to observers on the main thread.
        viewModelScope.launch {
            val debugInfoList = ArrayList<DebugListing?>()

            debugInfoList.add(DebugHeader("Included SDKs"))
            // The order of these adds sets the order on screen. If the asset fails to load, its
            // header is still added but stays empty.
            debugInfoList.addAll(loadSdkDependencies())
            debugInfoList.add(DebugHeader("Included Dependencies"))
            debugInfoList.addAll(loadDependencies())

            mDebugData.postValue(debugInfoList)
        }
    }

    /**
     * Loads important information on included open source dependencies, assuming a JSON list has been generated for them.
     */
    private fun loadDependencies(): List<DebugListing?> {

        val returnList = ArrayList<DebugListing?>()

        try {
            val stream: InputStream = CoreModule.appContext.assets.open("dependencies.json")
            val size: Int = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            val json = String(buffer, Charsets.UTF_8)
            // The asset must hold a top-level project object with a dependencies array. A missing
            // file, malformed JSON or an absent field all end in the catch below, which leaves
            // returnList empty.
            returnList.addAll(Gson().fromJson(json, GradleDependencyInfo::class.java).project.dependencies.sortedBy { it.name })
        } catch (e: Exception) {
            Timber.w("There was an error loading dependencies ${e.message}. Please check your JSON file or regenerate it.")
            e.printStackTrace()
        }

        return returnList
    }

    /**
     * Loads important information on the SDKs reported by the versionable providers, sorted by name.
     */
    private fun loadSdkDependencies(): List<DebugListing?> {

        val infoList = ArrayList<SdkInformation>()
        ProviderManager.getVersionableProviders().forEach {
            infoList.addAll(it.getSdkInformation())
        }

        // Entries from all providers are merged before sorting. sortedBy places entries with a
        // null name first.
        return infoList.sortedBy { it.name }.toMutableList()
    }
}
