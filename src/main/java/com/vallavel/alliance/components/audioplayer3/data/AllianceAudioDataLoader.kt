/*
 * Loads one audio media item by id from the content graph, scoped to the current persona's league
 * and team codes. The public method runs the query in an IO coroutine and turns any exception into
 * null. It then posts the result to the main looper, so the callback runs on the main thread
 * whether loading succeeded or failed.
 */
package com.vallavel.alliance.components.audioplayer3.data

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.util.ConversionUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

object AllianceAudioDataLoader {
    fun getAudioObjectFromGraph(id: String, handler: (Media?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val audioObject = try {
                getAudioObject(id)
            } catch (e: Exception) {
                Timber.e(e, "Failed to load audio with id $id")
                null
            }
            Handler(Looper.getMainLooper()).post {
                handler.invoke(audioObject)
            }
        }
    }

    private suspend fun getAudioObject(id: String): Media? {
        return DataProvider.contentGraphClient
            .query(
                MediumQuery(
                    mediaType = MediaType.audio,
                    leagueCode = AppPersonaProvider.currentPersona.leagueCodeNN,
                    teamCode = AppPersonaProvider.currentPersona.teamCodeNN,
                    id = id,
                )
            )
            .execute().data?.getMedia?.let {
                // A response with no getMedia yields null without a log. A result that boxes to
                // something other than Media logs a warning and also yields null.
                ConversionUtil.box(it) as? Media ?: run {
                    Timber.w("No audio found with id $id")
                    null
                }
            }
    }

}
