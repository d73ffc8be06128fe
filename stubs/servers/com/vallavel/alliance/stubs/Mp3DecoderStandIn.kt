/*
 * Stand-in for the device's MP3 decoder, a media codec that Robolectric's device lacks: without it the
 * player selects no audio track and so plays nothing of a stream whose length it doesn't know (it ends
 * at once). Registered as a Robolectric MediaCodec that decodes "audio/mpeg": each input buffer is one MPEG
 * audio frame, as the player's MP3 extractor hands them over, and the decoder gives that frame's
 * samples (1152 for MPEG-1 Layer III, 576 for MPEG-2) for each channel its header names as 16-bit PCM
 * silence. It decodes no audio data: the stand-ins serve silent frames. AppDriver installs it.
 */
package com.vallavel.alliance.stubs

import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

object Mp3DecoderStandIn {
    private const val MIME = "audio/mpeg"
    private const val NAME = "stand-in.mp3.decoder"

    fun install() {
        ShadowMediaCodec.addDecoder(NAME, ShadowMediaCodec.CodecConfig(4096, 1152 * 2 * 2) { frame, pcm ->
            if (frame.remaining() < 4) return@CodecConfig
            val header = frame.getInt(frame.position())
            val samples = if ((header ushr 19) and 3 == 3) 1152 else 576
            val channels = if ((header ushr 6) and 3 == 3) 1 else 2
            frame.position(frame.limit())
            pcm.put(ByteArray(samples * channels * 2))
        })
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(NAME).setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MIME, 48000, 2)).build())
            .build())
    }
}
