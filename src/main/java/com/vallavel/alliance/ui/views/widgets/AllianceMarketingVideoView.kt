/*
 * Plays a muted, looping video whose height follows a width-to-height ratio set by the caller.
 * Callers set the ratio and the source URI. onMeasure keeps the given width and derives the
 * height, and the prepared listener starts playback and marks the view loaded. Attaching and
 * detaching resume or pause playback only after that first load.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.VideoView
import com.vallavel.alliance.core.R

class AllianceMarketingVideoView : VideoView {

    /**
     * Width divided by height. The default of 1.0 gives a square view until setAspectRatio
     * supplies another value.
     */
    private var aspectRatio: Double = 1.0
    private var hasLoaded = false
    private var mMarketingCardMargin = 0
    private var videoUri: String = ""

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 1080 with a ratio of 1.5 gives a height of 720. The incoming
        // height spec is not used.
        val height = (width.toDouble() / aspectRatio).toInt()

        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = (width.toDouble() / aspectRatio).toInt()
        }

        setMeasuredDimension(width, height)
    }

    private fun initView() {
        mMarketingCardMargin = try {
            context.resources.getDimension(R.dimen.marketing_card_lr_margin).toInt()
        } catch (npe: NullPointerException) {
            0
        }

        setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)

        // Muted, looping autoplay once prepared
        setOnPreparedListener { mediaPlayer ->
            mediaPlayer.setVolume(0f, 0f)
            mediaPlayer.isLooping = true
            mediaPlayer.start()

            hasLoaded = true
        }

        // Returning true marks the error as handled, so VideoView shows no error dialog.
        setOnErrorListener { _, _, _ -> true }
    }

    fun setViewUri(uri: String?) {
        uri?.let {
            videoUri = uri
            // Sends a no-cache header along with the parsed URI. A null uri leaves the current
            // source and videoUri unchanged.
            setVideoURI(Uri.parse(uri), mapOf("cache-control" to "no-cache"))
        }
    }

    fun setAspectRatio(ar: Double?) {
        ar?.let {
            aspectRatio = it
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (hasLoaded) {
            resume()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (hasLoaded) {
            pause()
        }
    }
}
