/*
 * Shows an audio detail screen that keeps the shared audio service running, mirrors its playback
 * state into a view model, and sends the user's controls back to it. Service events collected in
 * onCreate write duration, progress and play state into the view model. Observers registered in
 * setupViewModelListeners then push those values into the slider, time labels and play button.
 * Loading picks a stream-only list or the full list, then either reattaches to the item already
 * playing or starts playback from the fragment arguments. On destroy the service is released only
 * if nothing is playing.
 */
package com.vallavel.alliance.components.audioplayer3.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vallavel.alliance.components.audioplayer3.service.AudioPlayerServiceListener
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.utils.AudioHelper
import com.vallavel.alliance.components.media.MediaDetailRecyclerAdapter
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentAudioDetailBinding
import com.vallavel.alliance.sys.extensions.safeSetValue
import com.vallavel.alliance.sys.extensions.safeSetValueTo
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.TimeUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.google.android.material.slider.Slider
import kotlinx.coroutines.launch

class AudioPlayerFragment  : AllianceListFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_audio_detail

    /**
     * Assigned in onCreateView; stays null until then, so every use goes through a safe call.
     */
    var audioDetailBinding: FragmentAudioDetailBinding? = null
    var viewModel: AudioPlayerViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the base class's onCreate, so the service is started before any base-class
        // setup.
        AudioServiceManager.startServiceIfNeeded(context)
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the fragment is at least STARTED and restarts on each
                // start. If viewModel or its listener is null at that moment, nothing is collected
                // until the next restart.
                viewModel?.audioPlayerServiceListener?.simpleMediaState?.collect { state ->
                    when (state) {
                        is AudioPlayerServiceListener.SimpleMediaState.Progress -> {

                            // A null duration defaults to 1 and passes this check, but a zero or
                            // negative duration skips the update. Before Ready arrives (duration
                            // 0), progress ticks are ignored; once duration is 180000, the slider
                            // maximum becomes 180000 and the progress is applied.
                            if ((viewModel?.duration?.value ?: 1L) > 0) { //update the progress slider
                                audioDetailBinding?.slider?.safeSetValueTo(viewModel?.duration?.value?.toFloat())
                                viewModel?.progress?.value = state.progress.toFloat()
                                audioDetailBinding?.slider?.safeSetValue(viewModel?.progress?.value)
                            }
                        }

                        is AudioPlayerServiceListener.SimpleMediaState.Playing -> {
                            viewModel?.isPlaying?.value = state.isPlaying
                        }

                        is AudioPlayerServiceListener.SimpleMediaState.Ready -> {
                            // Setting duration fires the duration observer, which resizes the
                            // slider and updates the duration label.
                            viewModel?.duration?.value = state.duration
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A playing service is left running, so audio continues after this screen is closed.
        if (!AudioServiceManager.isPlayerPlaying()) {
            AudioServiceManager.releaseService(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        audioDetailBinding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(), container, false)
        // If inflation yields no binding, an empty View stands in as the root.
        mRootViewGroup = audioDetailBinding?.root ?: View(context)
        // The view model must already be obtained at this point, or the layout is bound to null.
        audioDetailBinding?.vm = viewModel
        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun loadData() {
        // With is_audio_stream set, an empty list is loaded alongside the audio; otherwise the
        // full list is loaded.
        if(arguments?.getBoolean("is_audio_stream", false) == true){
            viewModel?.loadEmptyListDataWithAudio()
        }else{
            viewModel?.loadData()
        }

        playOrResume()
    }

    override fun getViewModel() {
        viewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
    }

    override fun setupAdapter() {
        // If there is no view model, no adapter is created.
        mAdapter = MediaDetailRecyclerAdapter(viewModel ?: return)
    }

    override fun setupViewModelListeners() {
        viewModel?.addInternalDataObserver(this)
        viewModel?.results?.observe(this) {
            mAdapter.submitList(viewModel?.results?.value)
            onRefreshComplete()
        }

        viewModel?.onClickDeepLink?.observe(this) {
            PackageUtils.safeLaunchIntent(
                context,
                Intent(Intent.ACTION_VIEW, it)
            )
        }

        viewModel?.onClickNewItem?.observe(this) {
            // A null isPlaying counts as not paused. When paused, progress is reset to 0 so the
            // slider does not show the previous item's position.
            val isPaused = viewModel?.isPlaying?.value == false
            if(isPaused){
                viewModel?.progress?.value = 0.toFloat()
                audioDetailBinding?.slider?.safeSetValue(0.toFloat())
            }
            viewModel?.playOrResumeWithMediaObject(it)
            viewModel?.currentActiveId = it.id
            // The queue is rebuilt from the current results on every tap, and the whole list is
            // redrawn to show the new active item.
            viewModel?.setupQueue(viewModel?.results?.value)
            mAdapter.notifyDataSetChanged()

            // The binding item comes from the service's current item, read after the play call.
            AudioServiceManager.currentAudioItem.audioDetails?.let { item ->
                audioDetailBinding?.item = item
            }
            audioDetailBinding?.notifyChange()
        }

        viewModel?.isPlaying?.observe(this) {
            when {
                // A null value leaves the icon unchanged.
                it == true -> {
                    audioDetailBinding?.audioPlay?.setImageResource(R.drawable.media_pause)
                }

                it == false -> {
                    audioDetailBinding?.audioPlay?.setImageResource(R.drawable.media_play)
                }
            }
        }

        viewModel?.duration?.observe(this) {
            // Live audio has no real length: the slider maximum is fixed at 100 and the label
            // shows the live text. Otherwise the duration is both the slider maximum and the
            // printed time.
            if (viewModel?.isLive?.value == true) {
                audioDetailBinding?.slider?.safeSetValueTo(100f)
                audioDetailBinding?.duration?.text = ResourceProvider.getString(R.string.live)
            } else {
                audioDetailBinding?.slider?.safeSetValueTo(it.toFloat())
                audioDetailBinding?.duration?.text =
                    TimeUtils.printTime(it.toLong())
            }
        }
        viewModel?.progress?.observe(this) {
            // In live mode the slider is pinned at 100, the maximum set above, and the current
            // time is blank.
            if (viewModel?.isLive?.value == true) {
                audioDetailBinding?.slider?.safeSetValue(100f)
                audioDetailBinding?.currentTime?.text = ""
            } else {
                audioDetailBinding?.slider?.safeSetValue(it)
                audioDetailBinding?.currentTime?.text =
                    TimeUtils.printTime(it.toLong())
            }
        }

        viewModel?.isLive?.observe(this) {
            // Live mode disables seeking by clearing every touch listener. The non-live branch
            // removes the listener before adding it so it is never registered twice, because
            // setupUI also adds it.
            if (it) {
                audioDetailBinding?.slider?.isEnabled = false
                audioDetailBinding?.slider?.clearOnSliderTouchListeners()
            } else {
                audioDetailBinding?.slider?.isEnabled = true
                audioDetailBinding?.slider?.removeOnSliderTouchListener(mSliderTouchListener)
                audioDetailBinding?.slider?.addOnSliderTouchListener(mSliderTouchListener)
            }
        }

        // Called after all observers are registered, so the initial values reach the UI.
        viewModel?.setupInitialState()
    }

    private fun setupUI() {
        audioDetailBinding?.audioPlay?.setOnClickListener {
            viewModel?.onUIEvent(AudioPlayerViewModel.UIEvent.PlayPause)
        }
        audioDetailBinding?.audioForward10?.setOnClickListener {
            viewModel?.onUIEvent(AudioPlayerViewModel.UIEvent.Forward)
        }
        audioDetailBinding?.audioBack10?.setOnClickListener {
            viewModel?.onUIEvent(AudioPlayerViewModel.UIEvent.Backward)
        }

        audioDetailBinding?.slider?.addOnSliderTouchListener(mSliderTouchListener)
    }

    private fun playOrResume() {
        // Without arguments nothing is played or resumed.
        val bundle = arguments ?: return

        // A matching live item forces is_resume into the argument bundle itself, so the flag
        // persists in the arguments.
        if(AudioHelper.isLiveAudioResume(bundle.getString("audio_id", null))){
            bundle.putBoolean("is_resume", true)
        }

        if (bundle.getBoolean("is_resume", false)) {
            viewModel?.setCurrentActiveItem(
                AudioServiceManager.currentAudioItem.audioDetails?.id,
                AudioServiceManager.currentAudioItem.currentAudioObject
            )
        } else {
            // Falls back to the id of the service's current item when no audio_id was passed.
            viewModel?.currentActiveId = bundle.getString("audio_id") ?: AudioServiceManager.currentAudioItem.audioDetails?.id
            // After playback starts, route_url becomes the current item's deep link and the layout
            // is rebound to that item.
            viewModel?.playOrResumeWithArgs(bundle) {
                AudioServiceManager.currentAudioItem.audioDetails?.deepLink = bundle.getString(
                    "route_url"
                )
                AudioServiceManager.currentAudioItem.audioDetails?.let { item ->
                    audioDetailBinding?.item = item
                }
                audioDetailBinding?.notifyChange()
            }
        }
    }

    override fun trackViewed() {
    }

    private val mSliderTouchListener: Slider.OnSliderTouchListener =
        object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            // The seek is sent only when the finger lifts, not on every drag step.
            override fun onStopTrackingTouch(slider: Slider) {
                viewModel?.onUIEvent(AudioPlayerViewModel.UIEvent.UpdateProgress(slider.value))
            }
        }

    companion object {
        /**
         * Arguments default to an empty Bundle, so a fragment made here always has non-null
         * arguments.
         */
        fun create(args: Bundle = Bundle()): AudioPlayerFragment {
            val rval = AudioPlayerFragment()
            rval.arguments = args
            return rval
        }
    }
}
