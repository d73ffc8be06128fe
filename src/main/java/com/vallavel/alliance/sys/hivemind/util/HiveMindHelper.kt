/*
 * Converts tag lists into humanized form via humanizeFBTag, either as one comma-joined string or
 * as a list, and can URL-encode the result as UTF-8. A null list gives an empty string or an empty
 * list.
 */
package com.vallavel.alliance.sys.hivemind.util

import com.vallavel.alliance.sys.extensions.humanizeFBTag
import java.net.URLEncoder

object HiveMindHelper {
    fun humanizeListOfFBTagsToString(tags: List<String>?, isURLEncoded: Boolean = false): String {
        val humanizedTags = tags?.joinToString(separator = ",") { it.humanizeFBTag() } ?: ""
        return if (isURLEncoded) {
            // Encoding runs after joining, so the separator commas become %2C as well.
            URLEncoder.encode(
                humanizedTags,
                "UTF-8"
            )
        } else {
            humanizedTags
        }
    }


    fun humanizeListOfFBTagsToList(tags: List<String>?, isURLEncoded: Boolean = false): List<String> {
        return if (isURLEncoded) {
            tags?.map { it.humanizeFBTag() }?.map {
                URLEncoder.encode(
                    it,
                    "UTF-8"
                )
            } ?: listOf()
        } else {
            tags?.map { it.humanizeFBTag() } ?: listOf()
        }
    }
}
