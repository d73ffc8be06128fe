/*
 * Data for one video; every field except autoPlay can change after construction.
 */
package com.vallavel.alliance.components.videoplayer.controllers

 data class VideoDetails(
    var url: String? = null,
    val autoPlay: Boolean = true,
    var isLive: Boolean = false,
    var adUrl: String? = null,
    var title: String? = null
)
