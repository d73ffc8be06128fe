/*
 * Shows one media item on a detail screen. It plays the item with a local ExoPlayer, lists related
 * items below it, and can hand playback to a Cast device, picture-in-picture or a media session.
 * onCreate reads the launching extras into VideoDetailViewModel, builds the player, PiP receiver,
 * media session and list, then observes the view model. Each loaded Media either shows the lock
 * panel and opens the subscribe flow, or gets a VideoPlayerManager handed to
 * VideoPlayerController. Play, pause and resume go through mLocation, which picks between the
 * local controller and the Cast session's remote media client. Lifecycle callbacks keep the Cast
 * listener, media session activity, YouboraProvider adapter and PiP controls in step with the
 * activity state.
 */
package com.vallavel.alliance.components.videoplayer.ui

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Rational
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.media.MediaDetailRecyclerAdapter
import com.vallavel.alliance.components.videoplayer.cast.CastUtility
import com.vallavel.alliance.components.videoplayer.cast.ISessionCallbacks
import com.vallavel.alliance.components.videoplayer.cast.SessionManagerManager
import com.vallavel.alliance.components.videoplayer.constants.MediaPlayerAction
import com.vallavel.alliance.components.videoplayer.constants.MediaPlayerConfig
import com.vallavel.alliance.components.videoplayer.constants.PlaybackLocation
import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerController
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerManager
import com.vallavel.alliance.components.videoplayer.interfaces.VideoFinishedListener
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityVideoDetailBinding
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sdks.youbora.provider.YouboraProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.analytics.MediaTracker
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedLockedMedia
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.ShareHelper
import com.vallavel.alliance.sys.util.VideoAdUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.squareup.picasso.Picasso

import timber.log.Timber

/**
 * The launching intent needs extras. viewModel is only assigned from them, and setupVideoList and
 * setupVideoObservers read it during onCreate.
 */
class VideoActivity : AppCompatActivity() {
	lateinit var binding: ActivityVideoDetailBinding

	/**
	 * Read from the "enable_chromecast" flag of the "video_detail" persona component. castContext
	 * and mSessionManager are only assigned when this is true, so every use of them sits behind
	 * this flag.
	 */
	private var castEnabled: Boolean = false // defaults to false if config absent
	/**
	 * Only affects live videos: in setupUI it hides the time bar and removes the seek-to-live
	 * action on the live label.
	 */
	private var dvrDisabled: Boolean = false // defaults to false if config absent
	/**
	 * Also passed to VideoPlayerManager and playerController.init. It must be set before
	 * setupPlayer runs, because that method checks it to attach the adapter.
	 */
	private var youboraEnabled: Boolean = false // defaults to false if config absent

	/**
	 * The "video_detail" persona component. It is also the source of the "on_share_deeplink"
	 * setting and is handed to ShareHelper when sharing.
	 */
	var mComponent: Component? = null
	/**
	 * Set by loadOTTForLockedContent, so a locked video opens the subscribe flow by itself at most
	 * once per activity instance. After that, the user has to tap the lock panel.
	 */
	private var ottHasAutoPopped: Boolean = false
	/**
	 * True while the subscribe flow is open. onResume clears it and reloads the video, so an
	 * unlock made in that flow takes effect.
	 */
	private var loadingOtt = false

	lateinit var viewModel: VideoDetailViewModel
	lateinit var playerController: VideoPlayerController

	lateinit var recyclerView: RecyclerView

	/**
	 * The single player instance. It is shared by the player view, the media session connector,
	 * the YouboraProvider adapter and every VideoPlayerManager built for a loaded video, and it is
	 * freed in releasePlayer.
	 */
	lateinit var player: ExoPlayer

	private lateinit var trackSelector: DefaultTrackSelector
	private lateinit var dataSourceFactory: DataSource.Factory
	/**
	 * Created once in setupVideoObservers and changed in place for each loaded video. It is also
	 * bound to the layout through binding.details.
	 */
	private lateinit var videoDetails: VideoDetails
	private lateinit var playerView: StyledPlayerView

	// Cast ...
	private var mCastSession: CastSession? = null
	/**
	 * LOCAL or REMOTE. It decides whether play, pause and resume go to the local controller or to
	 * Cast, whether onStop pauses, and whether leaving the app enters PiP.
	 */
	private var mLocation = PlaybackLocation.LOCAL
	lateinit var castContext: CastContext
	private var castButton: MediaRouteButton? = null
	private lateinit var mSessionManager: SessionManager
	lateinit var container: FrameLayout

	// MediaSession ...
	private var mediaSessionConnector: MediaSessionConnector? = null

	/**
	 * These controls are looked up inside the player view by setupUI, so they stay null until the
	 * first unlocked video loads. setPictureInPictureMode uses safe calls for that reason.
	 */
	private var exoPlay: ImageButton? = null
	private var exoRewind: ImageButton? = null
	private var exoForward: ImageButton? = null
	private var exoLive: TextView? = null
	private var exoShare: View? = null
	private lateinit var exoScreen: ImageButton
	private var exoPosition: TextView? = null
	private var exoSlash: TextView? = null
	private var exoDuration: TextView? = null
	var exoProgress: DefaultTimeBar? = null

	override fun onCreate(savedInstanceState: Bundle?) {

		// isLoading stays true until loadVideoForPlayback finishes an unlocked video. Locked
		// content never clears it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail)
		binding.isLoading = true
		binding.isEmpty = false

		super.onCreate(savedInstanceState)

		// The "name" extra falls back to an empty string here. trackVideo reads it again and skips
		// tracking when it is absent.
		MediaTracker.updateTrackingName(intent?.extras?.getString("name") ?: "")

		intent.extras?.let { setupViewModels(it) }

		mComponent = ComponentProvider.personaComponent("video_detail")
		castEnabled = mComponent?.getBooleanConfiguration("enable_chromecast") ?: false
		dvrDisabled = mComponent?.getBooleanConfiguration("disable_dvr") ?: false

		// The Youbora flag lives on the "youbora_config" release component, not on the persona
		// component. It is false when that component or its setting is missing.
		youboraEnabled =
			ComponentProvider.releaseComponent("youbora_config")?.getBooleanConfiguration("include_youbora_sdk")
				?: false

		// A tap always reopens the subscribe flow, whatever the value of ottHasAutoPopped.
		binding.videoLockContainer.setOnClickListener {
			loadOTTForLockedContent(viewModel.video.value)
		}

		// The order matters. setupPlayer creates the player before setupMediaSession connects it.
		// setupVideoList sets the adapter that the results observer casts. setupVideoObservers
		// needs playerView, dataSourceFactory and trackSelector to build a VideoPlayerManager.
		setupPlayer()
		setupPipActionReceiver()
		setupMediaSession()
		setupVideoList()
		setupVideoObservers()

		// Lets the system choose the orientation. The full-screen button switches between this and
		// forced sensor landscape.
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		setupCast()
	}

	/**
	 * The view model is constructed directly, so each activity instance gets a fresh one. The
	 * controller comes from ViewModelProvider and so is scoped to this activity's ViewModelStore.
	 * "video_id" defaults to "0", and each optional code is applied only when present.
	 */
	private fun setupViewModels(extras: Bundle) {
		// Setup internal view model
		viewModel = VideoDetailViewModel().init(extras.getString("video_id", "0"))
		extras.getString("media_tag", null)?.let { viewModel.updateMediaTag(it) }
		extras.getString("league_code")?.let { viewModel.updateLeagueCode(it) }
		extras.getString("team_code")?.let { viewModel.updateTeamCode(it) }

		// Setup player controller
		playerController = ViewModelProvider(this).get(VideoPlayerController::class.java).apply {
			subscribeToPlayerState()
			// When a video ends, the view model moves to the next item. A non-null result
			// refreshes the list; null closes the screen through onBackPressed, which also frees
			// the player.
			registerVideoFinishedListener(object : VideoFinishedListener {
				override fun onVideoFinished() {
					viewModel.nextVideo {
						it?.let { recyclerView.adapter?.notifyDataSetChanged() } ?: onBackPressed()
					}
				}
			})
		}

	}

	/**
	 * Used by onNewIntent. It reuses the existing view model and loads the new id instead of
	 * creating a new view model.
	 */
	private fun updateVideo(extras: Bundle) {
		viewModel.setIdAndLoadData(extras.getString("video_id", "0"))
		extras.getString("media_tag", null)?.let { viewModel.updateMediaTag(it) }
		extras.getString("league_code")?.let { viewModel.updateLeagueCode(it) }
		extras.getString("team_code")?.let { viewModel.updateTeamCode(it) }
	}

	/**
	 * Finishes and unsubscribes the controller, then frees the media session and player, before
	 * the default back handling closes the activity.
	 */
	override fun onBackPressed() {
		if (::playerController.isInitialized) {
			playerController.finish()
		}

		if (::playerController.isInitialized) {
			playerController.unsubscribeToState()
		}

		releasePlayer()
		super.onBackPressed()
	}

	/**
	 * toggleFullscreen is called for every configuration change that reaches this method.
	 * setOrientation then sizes the views from the real orientation, and swapScreenIcons reads the
	 * controller's fullscreen state back.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		if (::playerController.isInitialized) {
			playerController.toggleFullscreen()
		}
		setOrientation()
		swapScreenIcons()
	}

	override fun onResume() {
		super.onResume()

		// Registers the session callbacks on each resume, paired with their removal in onPause.
		// mCastSession is refreshed here before checkShouldReturnFromCasting reads it below.
		if (castEnabled) {
			SessionManagerManager.setListener(castSessionCallbacks)
			mCastSession = mSessionManager.currentCastSession
			mSessionManager.addSessionManagerListener(
				SessionManagerManager.sessionManagerListener, CastSession::class.java
			)
		}

		if (loadingOtt) {
			loadingOtt = false

			if (::viewModel.isInitialized) {
				viewModel.reloadVideo()
			}
		}

		if (castEnabled) {
			checkShouldReturnFromCasting()
		}

		if (youboraEnabled) {
			setYouboraIfNeeded()
		}

		// Reapplies the PiP or full layout from the current mode, because the mode may have
		// changed while the activity was paused.
		setPictureInPictureMode(isInPictureInPictureMode)

		mediaSession?.isActive = true
	}

	override fun onPause() {
		super.onPause()

		// Cast listeners come off on every pause, even in PiP, and go back on in onResume.
		if (castEnabled) {
			mSessionManager.removeSessionManagerListener(
				SessionManagerManager.sessionManagerListener, CastSession::class.java
			)
			mCastSession = null
			SessionManagerManager.removeListeners()
		}

		// In PiP the activity is paused but still visible, so the session stays active and
		// playback continues.
		if (isInPictureInPictureMode) {
			return
		}

		mediaSession?.isActive = false

		// This is the local player...make sure to pause
		if (mLocation == PlaybackLocation.LOCAL && ::playerController.isInitialized) {
			playerController.pause()
		}
	}

	/**
	 * Clears the YouboraProvider adapter and activity. setYouboraIfNeeded in onResume attaches
	 * them again when the provider reports no activity.
	 */
	override fun onStop() {
		super.onStop()
		if (youboraEnabled) {
			YouboraProvider.clearAdapter()
			YouboraProvider.clearActivity()
		}

		// While casting, the remote device keeps playing and the activity is left as is.
		if (mLocation == PlaybackLocation.REMOTE) {
			return
		}

		// This is the local player...make sure to pause
		if (::playerController.isInitialized) {
			playerController.pause()
		}

		// Stopping while still in PiP means the PiP window went away, so the activity tears itself
		// down through onBackPressed.
		if (isInPictureInPictureMode) {
			onBackPressed()
		}
	}

	/**
	 * Enters PiP only when the local player reports isPlaying true. Paused or cast playback just
	 * leaves the app.
	 */
	override fun onUserLeaveHint() {
		if (playerController.isPlaying.value != true) {
			return
		}

		if (mLocation == PlaybackLocation.REMOTE) {
			return
		}

		enterPictureInPictureMode(updatePictureInPictureParams(playerController.isPlaying.value ?: false))
	}

	override fun onPictureInPictureModeChanged(
		isInPictureInPictureMode: Boolean, newConfig: Configuration
	) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
		setPictureInPictureMode(isInPictureInPictureMode)
	}

	/**
	 * In PiP, the title, related list, control rows, progress, live label, seek buttons and
	 * full-screen button are hidden, and a visible controller is dismissed. Leaving PiP restores
	 * them. The live label comes back only for live videos, and only once setupUI has run.
	 */
	private fun setPictureInPictureMode(isInPictureInPictureMode: Boolean) {
		val topButtons = playerView.findViewById<ViewGroup>(R.id.video_top_buttons)
		val middleButtons = playerView.findViewById<LinearLayout>(R.id.video_middle_buttons)
		val progress = playerView.findViewById<ViewGroup>(R.id.exo_position_description)

		if (isInPictureInPictureMode) {
			binding.videoDetailTitle.visibility = View.GONE
			binding.allianceListview.visibility = View.GONE

			topButtons.visibility = View.GONE
			middleButtons.visibility = View.GONE
			progress.visibility = View.GONE
			if (::playerController.isInitialized && ::exoScreen.isInitialized) {
				if (playerView.isControllerFullyVisible) {
					playerView.hideController()
				}
				exoScreen.visibility = View.GONE
			}

			exoLive?.visibility = View.GONE
			exoProgress?.visibility = View.GONE
			exoRewind?.visibility = View.GONE
			exoForward?.visibility = View.GONE
		} else {
			binding.videoDetailTitle.visibility = View.VISIBLE
			binding.allianceListview.visibility = View.VISIBLE

			topButtons.visibility = View.VISIBLE
			middleButtons.visibility = View.VISIBLE
			progress.visibility = View.VISIBLE
			if (::playerController.isInitialized) {
				if (::exoScreen.isInitialized) {
					exoScreen.visibility = View.VISIBLE
					exoLive?.visibility = if (playerController.isLive) View.VISIBLE else View.GONE
				}
			}

			exoProgress?.visibility = View.VISIBLE
			exoRewind?.visibility = View.VISIBLE
			exoForward?.visibility = View.VISIBLE
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		intent?.extras?.let { updateVideo(it) }
	}

	/**
	 * Builds the PiP parameters. They have one action: pause while playing, play otherwise. The
	 * aspect ratio is fixed at 16:9 and the source hint is the player's on-screen rectangle. On
	 * API 31 and up, seamless resize is turned off. The params are set on the activity and also
	 * returned for enterPictureInPictureMode. The isPlaying observer, the layout listener and
	 * onUserLeaveHint call this, so the PiP button follows playback state.
	 */
	private fun updatePictureInPictureParams(
		isPlaying: Boolean
	): PictureInPictureParams {

		val visibleRect = Rect()
		val aspectRatio = Rational(16, 9)

		playerView.getGlobalVisibleRect(visibleRect)

		// The control type pauses or plays, as handled by broadcastReceiver
		val action1 =
			if (isPlaying) createRemoteAction(R.drawable.media_pause, R.string.pause, MediaPlayerConfig.REQUEST_PLAY_OR_PAUSE, MediaPlayerConfig.CONTROL_TYPE_PAUSE)
			else createRemoteAction(R.drawable.media_play, R.string.play, MediaPlayerConfig.REQUEST_PLAY_OR_PAUSE, MediaPlayerConfig.CONTROL_TYPE_PLAY)

		val actions = listOf(action1)

		val params = PictureInPictureParams.Builder().setActions(actions).setAspectRatio(aspectRatio)
			.setSourceRectHint(visibleRect)

		val pipParams = when {
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
				params
					.setSeamlessResizeEnabled(false)
					.build()
			}
			else -> {
				params.build()
			}
		}

		setPictureInPictureParams(pipParams)

		return pipParams
	}

	/**
	 * Both the play and pause actions use the same request code and action, and intents that
	 * differ only in extras map to the same PendingIntent. FLAG_UPDATE_CURRENT therefore replaces
	 * the control type extra, so the broadcast carries the latest choice. The title string is also
	 * used as the content description.
	 */
	private fun createRemoteAction(
		iconId: Int, titleId: Int, requestCode: Int, controlType: Int
	): RemoteAction {
		return RemoteAction(
			Icon.createWithResource(this, iconId),
			getString(titleId),
			getString(titleId),
			PendingIntent.getBroadcast(this, requestCode,
				Intent(MediaPlayerAction.playPauseControl).putExtra(MediaPlayerAction.playPauseControlType, controlType),
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		)
	}

	/**
	 * Only acts when the activity thinks it is casting. If the session is no longer connected,
	 * playback returns to the local player at CastUtility.mCastPosition and resumes. A connected
	 * session leaves REMOTE unchanged.
	 */
	private fun checkShouldReturnFromCasting() {
		if (mLocation == PlaybackLocation.REMOTE) {
			// user is back from casting
			if (mCastSession?.isConnected == true) {
				mLocation = PlaybackLocation.REMOTE
			} else {
				mLocation = PlaybackLocation.LOCAL
				if (::playerController.isInitialized) playerController.seek(CastUtility.mCastPosition)
				if (::playerController.isInitialized) playerController.resume()
			}
		}
	}

	private fun setYouboraIfNeeded() {
		// Skips when an activity is already attached, so the adapter is not created twice over the
		// one attached in setupPlayer.
		if (YouboraProvider.hasActivity()) return
		YouboraProvider.setActivity(this)
		YouboraProvider.createAndSetAdapter(player)
	}

	/**
	 * videoDetails is created before the observers because loadVideoForPlayback writes into it.
	 * loadData runs last, so every observer is registered before data arrives. The results
	 * observer casts the adapter set in setupVideoList.
	 */
	private fun setupVideoObservers() {
		videoDetails = VideoDetails()

		viewModel.addInternalDataObserver(this@VideoActivity)
		viewModel.video.observe(this, { video -> loadVideoForPlayback(video) })
		viewModel.results.observe(this, {
			(recyclerView.adapter as MediaDetailRecyclerAdapter).submitList(viewModel.results.value)
			recyclerView.adapter?.notifyDataSetChanged()
		})
		playerController.isPlaying.observe(this, { isPlaying -> updatePictureInPictureParams(isPlaying) })

		viewModel.loadData()
	}

	/**
	 * A null video is ignored. A locked video gets the lock panel, a UserViewedLockedMedia
	 * dispatch, a stop of any current playback and a single automatic subscribe prompt. An
	 * unlocked video stops the audio service player and fills videoDetails. It then builds a new
	 * manager, wires the UI and optionally starts playing.
	 */
	private fun loadVideoForPlayback(video: Media?) {
		if (video == null) {
			return
		}

		// check that the video is locked or not
		val locked = video.contentIsLocked()
		if (locked) {
			CoreModule.mainStore.dispatchMainThread(UserViewedLockedMedia(video))
			binding.playerVideoContainer.visibility = View.GONE
			binding.videoLockContainer.visibility = View.VISIBLE
			Picasso.get().load(video.imageUrl).into(binding.videoLockThumbnail)
			binding.videoDetailTitle.text = video.title
			if (playerController.isPlaying.value == true) {
				playerController.stop()
			}

			if (!ottHasAutoPopped) {
				loadOTTForLockedContent(video)
			}
		} else {
			binding.playerVideoContainer.visibility = View.VISIBLE
			binding.videoLockContainer.visibility = View.GONE
			if (AudioServiceManager.isPlayerPlaying()) {
				@Suppress("DEPRECATION")
				AudioServiceManager.forceStopAudio()
			}

			// When needToResolveParameters reports true in its first value, placeholders in
			// mediaUrl are filled from a map holding the current user under "user". Otherwise
			// mediaUrl is used unchanged.
			videoDetails.url = (when (ReflectionUtil.needToResolveParameters(video.mediaUrl).first) {
				true -> {
					val user = UserProvider.user
					val params = mutableMapOf<String, Any?>("user" to user)
					ReflectionUtil.resolveParametersInString(video.mediaUrl, params)
				}
				else -> video.mediaUrl
			})
			videoDetails.adUrl = VideoAdUtils.getVastUrl(this, video.vastUrl)
			binding.videoDetailTitle.text = video.title
			videoDetails.title = video.title
			videoDetails.isLive = video.isLive

			// Tracking is cleared before init, so each loaded video starts its own media tracking
			// state.
			MediaTracker.clear()
			MediaTracker.init(TrackingContentType.video, video)

			// A new manager is built for every loaded video. It shares the activity's player view,
			// data source factory and track selector.
			val manager = VideoPlayerManager(
				this, playerView, videoDetails, dataSourceFactory, trackSelector, youboraEnabled
			)
			playerController.init(manager, videoDetails, youboraEnabled)
			playerController.currentVideo = video
			playerController.liveCaptionsStatus.observe(this@VideoActivity) {
				// The subtitle view is shown when the live captions status is true and hidden when
				// it is false.
				playerView.subtitleView?.visibility = if (it!!) View.VISIBLE else View.GONE
			}

			// setupUI must follow controller init, because it reads isLive, showingCaptions and
			// isFullscreen from the controller.
			setupUI()

			binding.isLoading = false
			// The empty state shows when the resolved URL is null or "".
			binding.isEmpty = videoDetails.url.isNullOrEmpty()

			binding.details = videoDetails

			trackVideo(video)

			if (videoDetails.autoPlay) {
				play()
			}
		}
	}

	/**
	 * Wires the player view and creates the single player. The layout listener rebuilds the PiP
	 * params only when an edge of the view moved. For example, a bottom edge going from 590 to
	 * 1080 in landscape rebuilds them, while a relayout with the same bounds does not.
	 */
	private fun setupPlayer() {
		container = findViewById(R.id.player_root)
		playerView = container.findViewById(R.id.player_view)
		playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

		playerView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
			// Only recalculate the pip window parameters when the player's layout changes
			if (left.hasDifferentXCoordinates(oldLeft, right, oldRight) || top.hasDifferentYCoordinates(oldTop,
					bottom,
					oldBottom)
			) {
				val rect = Rect()
				playerView.getGlobalVisibleRect(rect)
				updatePictureInPictureParams(playerController.isPlaying.value ?: false)
			}
		}

		// HTTP source with a user agent built from "AllianceVideoPlayer". Redirects between http
		// and https are followed.
		dataSourceFactory =
			DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, "AllianceVideoPlayer"))
				.setAllowCrossProtocolRedirects(true)
		trackSelector = DefaultTrackSelector(this)
		// The same increment is used for seek back and seek forward. It drives the rewind and
		// forward buttons and the media session's rewind and fast-forward.
		player = ExoPlayer.Builder(this).setTrackSelector(trackSelector).setSeekBackIncrementMs(MediaPlayerConfig.PLAY_PAUSE_INCREMENT)
			.setSeekForwardIncrementMs(MediaPlayerConfig.PLAY_PAUSE_INCREMENT).build()
		// Fills the view and crops any overflow. Playback pauses when audio becomes noisy, such as
		// headphones being unplugged. Passing true lets the player manage audio focus.
		player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
		player.setHandleAudioBecomingNoisy(true)
		player.setAudioAttributes(getAudioAttributes(), true)
		playerView.player = player

		if (youboraEnabled) {
			YouboraProvider.setActivity(this)
			YouboraProvider.createAndSetAdapter(player)
		}
	}

	/**
	 * Runs on each unlocked video load. It finds the controller views again and binds their
	 * listeners and visibility from the current controller state.
	 */
	private fun setupUI() {
		exoPlay = playerView.findViewById(R.id.exo_play_pause)
		exoRewind = playerView.findViewById(R.id.exo_rew)
		exoForward = playerView.findViewById(R.id.exo_ffwd)
		exoLive = playerView.findViewById(R.id.exo_live)
		exoShare = playerView.findViewById(R.id.exo_share)
		exoScreen = playerView.findViewById(R.id.exo_screen)
		exoPosition = playerView.findViewById(R.id.exo_position)
		exoSlash = playerView.findViewById(R.id.exo_slash)
		exoDuration = playerView.findViewById(R.id.exo_duration)
		exoProgress = playerView.findViewById(R.id.exo_progress)

		// as? gives null when the view is missing or is not a MediaRouteButton, so the block below
		// is skipped.
		castButton = playerView.findViewById<View>(R.id.media_route_button) as? MediaRouteButton

		// Setup chromecast button if enabled
		castButton?.let {
			if (castEnabled) {
				it.visibility = View.VISIBLE
				CastButtonFactory.setUpMediaRouteButton(applicationContext, castButton!!)
				Timber.v("Current Cast State: ${castContext.castState}")
			} else {
				it.visibility = View.GONE
			}
		}

		swapScreenIcons()

		setupCaptions()

		// Resumes when the player is idle, ended or not set to play when ready, and pauses
		// otherwise. Both go through the activity's pause and resume so that a Cast session gets
		// the command.
		exoPlay?.setOnClickListener {
			when {
				player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED || !player.playWhenReady -> {
					resume()
				}
				else -> {
					pause()
				}
			}
		}

		// Seeks by the configured increment, then stores the new content position in the manager.
		exoRewind?.setOnClickListener {
			player.seekBack()
			playerController.manager?.saveCurrentPosition(player.contentPosition)
		}

		exoForward?.setOnClickListener {
			player.seekForward()
			playerController.manager?.saveCurrentPosition(player.contentPosition)
		}

		if (hasSharedLink()) {
			exoShare?.visibility = View.VISIBLE
			exoShare?.setOnClickListener {
				val content = viewModel.video.value
				val shareComponent = ComponentProvider.releaseComponent("media_share")
				ShareHelper.handleComponentShareItem(
					this, mComponent, content, shareComponent?.trackingName
				)
			}
		} else {
			exoShare?.visibility = View.GONE
			exoShare?.setOnClickListener(null)
		}

		// Live with DVR disabled hides the scrubber and leaves the live label inert. Live with DVR
		// shows the scrubber, and tapping the live label seeks to the default position. Non-live
		// always shows the scrubber.
		if (::viewModel.isInitialized && playerController.isLive) {
			// if live, hide DVR scrubber when DVR is disabled
			exoProgress?.visibility = if (dvrDisabled) View.GONE else View.VISIBLE
			if (dvrDisabled) {
				exoLive?.setOnClickListener(null)
			} else {
				exoLive?.setOnClickListener {
					player.seekToDefaultPosition()
				}
			}
		} else {
			// always show the scrubber when not live
			exoProgress?.visibility = View.VISIBLE
			exoLive?.setOnClickListener(null)
		}

		// The scrub listener is only attached when the time bar is visible.
		if (exoProgress?.visibility == View.VISIBLE) {
			exoProgress!!.addListener(scrubbingCallback)
		}

		// A live stream shows the live label and hides position, slash and duration. A non-live
		// video does the reverse.
		exoLive?.visibility =
			if (playerController.isLive) View.VISIBLE else View.GONE // show if live
		exoPosition?.visibility =
			if (playerController.isLive) View.GONE else View.VISIBLE // hide if live, otherwise show
		exoSlash?.visibility =
			if (playerController.isLive) View.GONE else View.VISIBLE // hide if live, otherwise show
		exoDuration?.visibility =
			if (playerController.isLive) View.GONE else View.VISIBLE // hide if live, otherwise show

		// In landscape, releases the orientation back to the system. In portrait, it forces sensor
		// landscape, draws edge to edge and hides the system bars, which reappear briefly on
		// swipe. The resulting rotation reaches onConfigurationChanged.
		exoScreen.setOnClickListener {
			if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
			} else {
				requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				WindowCompat.setDecorFitsSystemWindows(window, false)
				WindowInsetsControllerCompat(
					window, binding.playerView
				).let { controller ->
					controller.hide(WindowInsetsCompat.Type.navigationBars())
					controller.hide(WindowInsetsCompat.Type.systemBars())
					controller.systemBarsBehavior =
						WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
				}
			}
		}
		playerView.controllerShowTimeoutMs = 3000
	}

	/**
	 * Shows the white icon with the "enabled" description while captions are showing, and the grey
	 * icon with "disabled" otherwise. A tap toggles captions and then reads the state back, so the
	 * icon always matches the controller.
	 */
	private fun setupCaptions() {
		val captions = playerView.findViewById<ImageButton>(R.id.exo_cc)
		if (playerController.showingCaptions()!!) {
			captions.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_closed_caption_white))
			captions.contentDescription = getString(R.string.captions_enabled)
		} else {
			captions.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_closed_caption_grey))
			captions.contentDescription = getString(R.string.captions_disabled)
		}
		captions.setOnClickListener {
			playerController.toggleCaptions()
			if (playerController.showingCaptions()!!) {
				captions.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_closed_caption_white))
				captions.contentDescription = getString(R.string.captions_enabled)
			} else {
				captions.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_closed_caption_grey))
				captions.contentDescription = getString(R.string.captions_disabled)
			}

		}
	}

	private fun swapScreenIcons() {
		// Does nothing until both the controller and the full-screen button exist, since it can be
		// called from onConfigurationChanged before setupUI.
		if (::playerController.isInitialized && ::exoScreen.isInitialized) {
			if (playerController.isFullscreen()) {
				exoScreen.setImageDrawable(
					AppCompatResources.getDrawable(
						this, R.drawable.ic_action_return_from_full_screen
					)
				)
				exoScreen.contentDescription = getString(R.string.exit_full_screen)
			} else {
				exoScreen.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_action_full_screen))
				exoScreen.contentDescription = getString(R.string.enter_full_screen)
			}
		}
	}

	/**
	 * In landscape, the player root, video container and control view fill the parent, and the
	 * title and list are hidden. In portrait they are 211dp high; at density 2.0 that is 422 px,
	 * with any fraction truncated by toInt. The lock container fills its parent in both cases.
	 */
	private fun setOrientation() {
		val orientation = resources.configuration.orientation
		val controlView: RelativeLayout = playerView.findViewById(R.id.exo_control_view)

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			binding.videoLockContainer.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
			)
			binding.videoDetailTitle.visibility = View.GONE
			binding.allianceListview.visibility = View.GONE
			binding.playerRoot.layoutParams =
				LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

			binding.playerVideoContainer.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
			)
			controlView.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
			)

		} else {
			val playerSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 211f, this.resources.displayMetrics
			).toInt()
			binding.videoLockContainer.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
			)
			binding.videoDetailTitle.visibility = View.VISIBLE
			binding.allianceListview.visibility = View.VISIBLE
			binding.playerRoot.layoutParams =
				LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, playerSize)
			binding.playerVideoContainer.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, playerSize
			)
			controlView.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, playerSize
			)
		}
	}

	private fun getAudioAttributes(): AudioAttributes {
		return AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build()
	}

	/**
	 * Takes the shared CastContext. If a session is already connected when the activity opens,
	 * mLocation starts as REMOTE so play() sends the video to Cast.
	 */
	private fun setupCast() {
		if (castEnabled) {
			castContext = CastContext.getSharedInstance(this)
			mSessionManager = castContext.sessionManager
			mCastSession = mSessionManager.currentCastSession
			mLocation = if (mCastSession != null && mCastSession!!.isConnected) {
				PlaybackLocation.REMOTE
			} else {
				PlaybackLocation.LOCAL
			}
		}
	}

	// MediaSession ...
	private var mediaSession: MediaSessionCompat? = null

	/**
	 * The connector drives the session from the player and exposes only the listed actions. The
	 * queue navigator describes every window with the current video's title and image, whatever
	 * the window index. setCallback is called last; a session holds one callback, so
	 * mediaSessionCallback receives the transport controls.
	 */
	private fun setupMediaSession() {
		mediaSession = MediaSessionCompat(this, "alliance_video_service")
		mediaSessionConnector = MediaSessionConnector(mediaSession!!)
		mediaSessionConnector?.setPlayer(player)
		mediaSessionConnector?.setEnabledPlaybackActions(
			PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO
		)
		mediaSessionConnector?.setPlayer(player)
		mediaSessionConnector?.setQueueNavigator(object : TimelineQueueNavigator(mediaSession!!) {
			override fun getMediaDescription(
				player: Player, windowIndex: Int
			): MediaDescriptionCompat {
				return MediaDescriptionCompat.Builder().setTitle(viewModel.video.value?.title
					?: "").setIconUri(Uri.parse(viewModel.video.value?.imageUrl)).build()
			}
		})
		mediaSession?.setCallback(mediaSessionCallback)
	}

	/**
	 * Local playback starts through the controller. Cast loads the current video with
	 * MediaInfo.UNKNOWN_DURATION for live and 0 otherwise as the last argument, the slot where
	 * onConnected passes the controller's cast position.
	 */
	private fun play() {
		if (mLocation == PlaybackLocation.LOCAL) {
			playerController.play()
		} else {
			CastUtility.loadForCast(
				this,
				mCastSession,
				viewModel.video.value,
				if (playerController.isLive) MediaInfo.UNKNOWN_DURATION else 0
			)
		}
	}

	private fun pause() {
		if (mLocation == PlaybackLocation.LOCAL) {
			playerController.pause()
		} else {
			mCastSession?.remoteMediaClient?.pause()
		}
	}

	private fun resume() {
		if (mLocation == PlaybackLocation.LOCAL) {
			playerController.resume()
		} else {
			mCastSession?.remoteMediaClient?.play()
		}
	}

	private fun setupVideoList() {
		// set recycler view
		recyclerView = binding.allianceListview
		recyclerView.layoutManager = LinearLayoutManager(this)

		recyclerView.adapter = MediaDetailRecyclerAdapter(viewModel)
	}

	/**
	 * From API 33, the receiver is registered as not exported. Earlier versions register it
	 * without a flag. onDestroy unregisters it.
	 */
	private fun setupPipActionReceiver() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			setupPipActionReceiverImplAPI33()
		} else {
			setupPipActionReceiverImplAPI27()
		}
	}

	private fun setupPipActionReceiverImplAPI27() {
		registerReceiver(broadcastReceiver, IntentFilter(MediaPlayerAction.playPauseControl))
	}

	@RequiresApi(Build.VERSION_CODES.TIRAMISU)
	private fun setupPipActionReceiverImplAPI33() {
		registerReceiver(broadcastReceiver, IntentFilter(MediaPlayerAction.playPauseControl), RECEIVER_NOT_EXPORTED)
	}

	/**
	 * Marks the flow as open so onResume reloads the video, and blocks further automatic prompts.
	 * The bundle carries "media_id" only when a video is known.
	 */
	private fun loadOTTForLockedContent(video: Media?) {
		loadingOtt = true
		ottHasAutoPopped = true
		val bundle = Bundle()
		if (video != null) {
			bundle.putString("media_id", video.id)
		}
		SSOProvider.launchSubscribeFlow(this, bundle)
	}

	/**
	 * Dispatches a content-viewed action only when the intent that started the activity has a
	 * "name" extra. onNewIntent hands new extras to updateVideo only, so this name comes from the
	 * launch.
	 */
	private fun trackVideo(video: Media) {
		intent.extras?.getString("name")?.let {
			CoreModule.mainStore.dispatchMainThread(
				ContentViewedAnalyticsAction(
					video.analyticsId,
					it,
					video.analyticsTitle,
					TrackingContentType.video,
					video.streamType,
					null,
					null,
					video.analyticsLabel1,
					video.analyticsLabel2
				)
			)
		}
	}

	private fun releasePlayer() {
		mediaSession?.release()
		player.release()
	}

	/**
	 * True only when the video has a non-empty url and the persona component has a non-empty
	 * "on_share_deeplink" setting.
	 */
	private fun hasSharedLink(): Boolean {
		val video = viewModel.video.value
		val mediaItemDeeplink = video?.url
		if (video == null || mediaItemDeeplink.isNullOrEmpty()) {
			return false
		} else {
			val deeplink = mComponent?.getStringConfigurationOrNull("on_share_deeplink")
			return !deeplink.isNullOrEmpty()
		}
	}

	/**
	 * The Cast menu is inflated only when Cast is enabled. Returning true shows the menu either
	 * way.
	 */
	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		super.onCreateOptionsMenu(menu)
		if (castEnabled) {
			menuInflater.inflate(R.menu.menu_video_detail, menu)

			menu?.let {
				CastButtonFactory.setUpMediaRouteButton(
					applicationContext, it, R.id.media_route_menu_item
				)
			}
		}

		return true
	}

	/**
	 * Unregisters the PiP receiver, finishes and unsubscribes the controller, then frees the
	 * session and player.
	 */
	override fun onDestroy() {
		super.onDestroy()
		unregisterReceiver(broadcastReceiver)
		if (::playerController.isInitialized) {
			playerController.finish()
		}

		if (::playerController.isInitialized) {
			playerController.unsubscribeToState()
		}

		releasePlayer()
	}

	/**
	 * The receiver is the new left or top edge. The result is true if either edge differs from its
	 * old value. For example, left 0 to 0 and right 1080 to 1920 gives true.
	 */
	private fun Int.hasDifferentXCoordinates(oldLeft: Int, right: Int, oldRight: Int): Boolean {
		return this != oldLeft || right != oldRight
	}

	private fun Int.hasDifferentYCoordinates(oldTop: Int, bottom: Int, oldBottom: Int): Boolean {
		return this != oldTop || bottom != oldBottom
	}

	/**
	 * Installed in SessionManagerManager on each resume. Sessions that start or resume move
	 * playback to Cast, and sessions that end bring it back to the local player.
	 */
	private val castSessionCallbacks: ISessionCallbacks = object : ISessionCallbacks {

		override fun onSessionEnding(session: CastSession) {
			Timber.d("CastSession - onSessionEnding")
		}

		override fun disconnectFromSession() {
			Timber.d("CastSession - disconnectFromSession")
			onDisconnected()
		}

		override fun onSessionStarted(session: CastSession) {
			onConnected(session)
			invalidateOptionsMenu()
		}

		override fun onSessionResumed(session: CastSession) {
			onConnected(session)
			invalidateOptionsMenu()
		}

		override fun onSessionEnded() {
			onDisconnected()
		}

		// Pauses the local player, switches to REMOTE and loads the current video on the session
		// at the controller's position for Cast.
		private fun onConnected(session: CastSession) {
			mCastSession = session
			playerController.pause()
			mLocation = PlaybackLocation.REMOTE
			CastUtility.loadForCast(
				this@VideoActivity,
				mCastSession,
				viewModel.video.value,
				playerController.getPositionForCast()
			)
		}

		// Switches back to LOCAL. If CastUtility holds a media object, it becomes the view model's
		// video, which the video observer loads, and it is cleared so it is used once. The local
		// player then seeks to the last Cast position.
		private fun onDisconnected() {
			mLocation = PlaybackLocation.LOCAL
			mCastSession = null

			CastUtility.currentMediaObject?.let {
				viewModel.video.value = it
				CastUtility.currentMediaObject = null
			}

			if (::playerController.isInitialized) {
				playerController.seek(CastUtility.mCastPosition)
			}
		}
	}

	private val scrubbingCallback = object : TimeBar.OnScrubListener {
		override fun onScrubStart(timeBar: TimeBar, position: Long) {
			Timber.v("TimeBar onScrubStart $position")
		}

		override fun onScrubMove(timeBar: TimeBar, position: Long) {
			Timber.v("TimeBar onScrubMove $position")
		}

		// Seeks through the manager only when the scrub completes. A cancelled scrub leaves the
		// position unchanged.
		override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
			if (!canceled) {
				playerController.manager?.seek(position)
			}
		}

	}

	/**
	 * Handles the PiP play or pause action. A missing control type reads as 0, and any value other
	 * than the two control types is ignored.
	 */
	private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (intent.action == MediaPlayerAction.playPauseControl) {
				val playPauseValue = intent.getIntExtra(MediaPlayerAction.playPauseControlType, 0)
				when (playPauseValue) {
					MediaPlayerConfig.CONTROL_TYPE_PLAY -> playerController.resume()
					MediaPlayerConfig.CONTROL_TYPE_PAUSE -> playerController.pause()
				}
			}
		}
	}

	/**
	 * Play, pause and stop go through the activity's own methods, so Cast playback is honored.
	 * Seek goes to the controller. Fast-forward and rewind move the local player by the configured
	 * increment and store the new position.
	 */
	private val mediaSessionCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
		override fun onStop() {
			pause()
			super.onStop()
		}

		override fun onPause() {
			super.onPause()
			pause()
		}

		override fun onPlay() {
			super.onPlay()
			resume()
		}

		override fun onSeekTo(pos: Long) {
			playerController.seek(pos)
			super.onSeekTo(pos)
		}

		override fun onFastForward() {
			player.seekForward()
			playerController.manager?.saveCurrentPosition(player.contentPosition)

			super.onFastForward()
		}

		override fun onRewind() {
			player.seekBack()
			playerController.manager?.saveCurrentPosition(player.contentPosition)
			super.onRewind()
		}
	}

}
