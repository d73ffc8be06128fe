package com.vallavel.alliance.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.squareup.picasso.Picasso
import com.vallavel.alliance.stubs.GraphQLStandIns
import com.vallavel.alliance.stubs.Mp3DecoderStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Runs the app in Robolectric as Android would, for the start command (StartApp) and the tests:
 * the config and content stand-in servers on loopback, the device's MP3 decoder (a stand-in),
 * androidx.startup's provider (Robolectric creates no manifest providers), then steps: the launcher, a link fired as a VIEW intent and
 * resolved through the manifest's filters, a tap, or home. After each step the main looper runs in
 * step with the clock, and every activity the app starts is started on top (or handed over as a
 * new intent to a single-top one), finished ones are destroyed, every service the app starts is
 * created and given the start command, stopped ones are destroyed, until nothing new happens for
 * [settleMillis].
 */
class AppDriver(private val settleMillis: Long = 3000, private val log: (String) -> Unit = {}) {
    val app: Application = RuntimeEnvironment.getApplication()
    val stack = mutableListOf<ActivityController<out Activity>>()
    val toasts = mutableListOf<String>()
    /** The intents no activity of the app takes (links and screens outside the app). */
    val sentOut = mutableListOf<Intent>()
    private val callers = mutableMapOf<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Intent>>()
    val top: Activity? get() = stack.lastOrNull()?.get()
    /** The services running, by class name. */
    val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0
    private var frame: Bitmap? = null
    /** The launcher activity, the splash: it hands over once what it loads from the stand-ins has come. */
    private val splash = app.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)?.activityInfo?.name

    init {
        GraphQLStandIns.start()
        Mp3DecoderStandIn.install()
        // a new process each time: androidx.startup's initializers run again for this Application
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // and Picasso's singleton as CoreModule.start builds it (one from an earlier test has lost its threads)
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Picasso.setSingletonInstance(Picasso.Builder(app).build())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Marks the first-run onboarding as seen, as a user who went through it would have it. */
    fun skipOnboarding() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("has_user_seen_appintro", true)
            .putString("user_seen_intro_screens", "location_setup|notification_setup|onboarding_terms|favorite_persona_selector|onboarding_pitch")
            .commit()
    }

    /** launcher, a link, tap:<text>, or home; then the app settles. */
    fun step(step: String) {
        when {
            step == "launcher" -> launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
            step == "home" -> stack.lastOrNull()?.let { stop(it) }
            else -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(step)).addCategory(Intent.CATEGORY_BROWSABLE))
        }
        settle()
    }

    fun settle() {
        val deadline = System.currentTimeMillis() + 90_000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            // never quiet while the splash shows: its answers may take longer than the quiet time on a busy machine
            if (tick() || top?.javaClass?.name == splash) quietSince = System.currentTimeMillis()
            else if (System.currentTimeMillis() - quietSince > settleMillis) return
        }
    }

    /**
     * Runs the app until [check] holds: for a state that background answers bring (the stand-ins, Firestore,
     * a player), which may come after a settle's quiet time on a busy machine. A check that throws (the screen
     * not there yet) does not hold. Fails after [seconds].
     */
    fun waitFor(what: String, seconds: Long = 180, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        var failure: Throwable? = null
        while (!runCatching(check).onFailure { failure = it }.getOrDefault(false)) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what", failure)
            tick()
        }
    }

    /** One turn of the system's part: the main looper for 50 ms, toasts, finished and started activities and services; true when one came or went. */
    private fun tick(): Boolean {
        var changed = false
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Robolectric has no surface to draw on: drawing here runs what draws drive (drawer slides, scrolls)
        top?.window?.decorView?.takeIf { it.width > 0 }?.let { draw(it) }
        while (ShadowToast.shownToastCount() > toasts.size) {
            toasts.add(ShadowToast.getTextOfLatestToast())
            log("toast: ${toasts.last()}")
        }
        for (finished in stack.filter { it.get().isFinishing }) {
            val wasTop = finished == stack.last()
            stack.remove(finished)
            stop(finished)
            // the result goes back to the activity that started this one for it
            callers.remove(finished)?.takeIf { (caller, _) -> caller in stack }?.let { (caller, request) ->
                shadowOf(caller.get()).receiveResult(request, shadowOf(finished.get()).resultCode, shadowOf(finished.get()).resultIntent)
            }
            finished.destroy()
            if (wasTop) stack.lastOrNull()?.let { if (state(it) == Lifecycle.State.CREATED) it.restart(); it.resume() }
            changed = true
        }
        val next = shadowOf(app).nextStartedActivity
        val service = shadowOf(app).nextStartedService
        val stopped = shadowOf(app).nextStoppedService?.component?.className
            ?: services.entries.firstOrNull { shadowOf(it.value.get()).isStoppedBySelf }?.key
        next?.let { launch(it) }
        service?.let { startService(it) }
        stopped?.let { services.remove(it)?.destroy() }
        return changed || next != null || service != null || stopped != null
    }

    /** Starts the activity the intent resolves to, on top of the current one, as Android would. */
    fun launch(request: Intent) {
        // the app's intent stays as it was: Robolectric finds the request code of a result by it
        val intent = Intent(request)
        val caller = stack.lastOrNull()?.takeIf { shadowOf(it.get()).peekNextStartedActivityForResult()?.intent?.filterEquals(request) == true }
        caller?.let { shadowOf(it.get()).nextStartedActivityForResult }
        val info: ActivityInfo? = intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
            ?: app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo
        if (info == null) {
            sentOut.add(request)
            log("-> nothing in the app takes ${request.action} ${request.dataString ?: ""} $request")
            return
        }
        log("-> ${info.name} ${intent.dataString ?: ""} ${intent.extras?.keySet()?.joinToString { "$it=${intent.extras?.get(it)}" } ?: ""}")
        intent.setClassName(info.packageName, info.name)
        val top = stack.lastOrNull()
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (top != null && singleTop && top.get().javaClass.name == info.name && !top.get().isFinishing) {
            pause(top).newIntent(intent).resume()
            return
        }
        top?.let { pause(it) }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<out Activity>
        stack.add(Robolectric.buildActivity(activityClass, intent).setup())
        caller?.let { callers[stack.last()] = it to request }
        // one that finishes in onCreate (RoutingActivity) leaves the one below only paused, as Android does
        top?.let { if (!stack.last().get().isFinishing) stop(it) }
    }

    /** Creates the service the intent names unless it runs, then hands it the start command, as Android would. */
    fun startService(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveService(Intent(intent).setPackage(app.packageName), 0)?.serviceInfo?.name
            ?: return log("-> no service in the app takes $intent")
        val controller = services.getOrPut(name) {
            log("-> service $name created")
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create()
        }
        controller.withIntent(intent).startCommand(0, ++startId)
    }

    // each lifecycle step once, as Android calls them (the process lifecycle counts them)
    private fun state(c: ActivityController<out Activity>) = (c.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
    private fun pause(c: ActivityController<out Activity>) = c.apply { if (state(c) == Lifecycle.State.RESUMED) pause() }
    private fun stop(c: ActivityController<out Activity>) = pause(c).apply { if (state(c).isAtLeast(Lifecycle.State.STARTED)) stop() }

    /** Clicks the first view that shows the text (or has it as content description), or its nearest clickable parent. */
    fun tap(text: String): Boolean {
        val root = top?.window?.decorView ?: return false
        val matches = views(root).filter { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
        val view = matches.firstOrNull { it.isShown } ?: matches.firstOrNull()
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
        if (target == null) log("nothing to tap shows \"$text\"")
        return target?.performClick() ?: false
    }

    /** Ends every activity, top first, as leaving the app would, so the process lifecycle ends stopped; then its services. */
    fun finish() {
        for (controller in stack.reversed()) stop(controller).destroy()
        stack.clear()
        services.values.forEach { it.destroy() }
        services.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    fun texts(root: View? = top?.window?.decorView): List<TextView> =
        root?.let { views(it) }.orEmpty().filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrBlank() }.toList()

    fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    val toolbar: Toolbar? get() = top?.window?.decorView?.let { views(it) }?.filterIsInstance<Toolbar>()?.firstOrNull { it.isShown }

    /** The fragments of the top activity, with their children, depth first. */
    fun fragments(manager: FragmentManager? = (top as? FragmentActivity)?.supportFragmentManager): List<Fragment> =
        manager?.fragments.orEmpty().filter { it.isAdded }.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Whether the first image in the view shows the sample image file stubs/data/files/images/<name>: drawn, its middle has the file's colour (GraphicsMode NATIVE). */
    fun showsImage(view: View, name: String): Boolean {
        val image = views(view).filterIsInstance<ImageView>().first { it.isShown }
        val drawn = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).also { image.draw(Canvas(it)) }
        val file = File(GraphQLStandIns.dataDir(), "files/images/$name").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        return drawn.getPixel(image.width / 2, image.height / 2) == file.getPixel(file.width / 2, file.height / 2)
    }

    fun draw(view: View): Bitmap {
        val bitmap = frame?.takeIf { it.width == view.width && it.height == view.height }
            ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { frame = it }
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
