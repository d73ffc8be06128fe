package com.vallavel.alliance.start

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import com.vallavel.alliance.stubs.GraphQLStandIns
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (a tool for people, not a test; surefire runs it only when asked):
 *
 *     mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlink='alliance://roster']
 *         [-Dthen='tap:Open main menu;tap:Roster;alliance://...'] [-Dpref.<key>=<value>] [-Dsettle=<seconds>]
 *
 * Runs the app in Robolectric as Android would: the config and content stand-in servers start on
 * loopback, Robolectric creates the Application from the manifest, the default preferences get the
 * -Dpref values, and the launcher activity (or the activity whose VIEW filter takes the link)
 * starts. Every activity the app starts after it is followed, while the main looper runs in step
 * with the clock until nothing new happens for a while. Then each step of -Dthen runs the same way:
 * a link fired as a VIEW intent, or a tap on the view showing a text (or content description).
 * After each step it prints the activity and fragments showing, the toolbar title and the texts on
 * screen, and saves a screenshot as target/start/<step>-<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = GraphQLStandIns.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var toasts = 0
    private val frame = Frame()

    private class Frame {
        private var bitmap: Bitmap? = null
        fun draw(view: View) {
            val b = bitmap?.takeIf { it.width == view.width && it.height == view.height }
                ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { bitmap = it }
            view.draw(Canvas(b))
        }
    }

    @Test
    fun start() {
        // Robolectric starts no manifest providers: androidx.startup's runs the lifecycle initializers
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // -Dpref.<key>=<value>: default preferences as a returning user would have them
        val prefs = PreferenceManager.getDefaultSharedPreferences(app).edit()
        for (key in System.getProperties().stringPropertyNames().filter { it.startsWith("pref.") }) {
            val value = System.getProperty(key)
            if (value == "true" || value == "false") prefs.putBoolean(key.removePrefix("pref."), value.toBoolean())
            else prefs.putString(key.removePrefix("pref."), value)
        }
        prefs.commit()
        // the first step is the link (or the launcher), then the steps of -Dthen, each once the last has settled
        val steps = listOf(System.getProperty("link")?.takeIf { it.isNotBlank() } ?: "launcher") +
            (System.getProperty("then") ?: "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { n, step ->
            println("==== step ${n + 1}: $step")
            when {
                step == "launcher" -> launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
                step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
                else -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(step)).addCategory(Intent.CATEGORY_BROWSABLE))
            }
            settle()
            report(stack.lastOrNull()?.get(), n + 1)
        }
    }

    /** Runs the main looper in step with the clock, following the activities the app starts, until nothing new happens. */
    private fun settle() {
        val settle = Duration.ofSeconds(System.getProperty("settle")?.toLongOrNull() ?: 3).toMillis()
        val deadline = System.currentTimeMillis() + 90_000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric has no surface to draw on: drawing here runs what draws drive (drawer slides, scrolls)
            stack.lastOrNull()?.get()?.window?.decorView?.takeIf { it.width > 0 }?.let { frame.draw(it) }
            while (ShadowToast.shownToastCount() > toasts) {
                toasts++
                println("toast: ${ShadowToast.getTextOfLatestToast()}")
            }
            for (finished in stack.filter { it.get().isFinishing }) {
                val wasTop = finished == stack.last()
                stack.remove(finished)
                if (wasTop) finished.pause().stop()
                finished.destroy()
                if (wasTop) stack.lastOrNull()?.restart()?.resume()
                quietSince = System.currentTimeMillis()
            }
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                launch(next)
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > settle) return
        }
    }

    /** Clicks the first view that shows the text (or has it as content description), or its nearest clickable parent. */
    private fun tap(text: String) {
        val root = stack.lastOrNull()?.get()?.window?.decorView ?: return
        val matches = views(root).filter { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
        val view = matches.firstOrNull { it.isShown } ?: matches.firstOrNull()
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
        if (target == null) println("nothing to tap shows \"$text\"") else target.performClick()
    }

    /** Starts the activity the intent resolves to, on top of the current one, as Android would. */
    private fun launch(intent: Intent) {
        val info: ActivityInfo? = intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
            ?: app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo
        if (info == null) {
            println("-> nothing in the app takes $intent")
            return
        }
        println("-> ${info.name} ${intent.dataString ?: ""} ${intent.extras?.keySet()?.joinToString { "$it=${intent.extras?.get(it)}" } ?: ""}")
        intent.setClassName(info.packageName, info.name)
        val top = stack.lastOrNull()
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (top != null && singleTop && top.get().javaClass.name == info.name && !top.get().isFinishing) {
            top.pause().newIntent(intent).resume()
            return
        }
        top?.pause()
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<out Activity>
        stack.add(Robolectric.buildActivity(activityClass, intent).setup())
        top?.stop()
    }

    private fun report(activity: Activity?, step: Int) {
        if (activity == null) {
            println("no activity")
            return
        }
        println("activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager, "fragment: ")
        val root = activity.window.decorView
        val toolbar = views(root).filterIsInstance<Toolbar>().firstOrNull { it.isShown }
        if (toolbar == null) println("toolbar: none")
        else println("toolbar title: ${texts(toolbar).joinToString(" | ") { line(it.text) }}${if (toolbar.navigationIcon != null) "  (navigation button: ${toolbar.navigationContentDescription})" else ""}")
        val (onScreen, offScreen) = texts(root).partition { it.getGlobalVisibleRect(Rect()) }
        println("texts on screen: ${onScreen.joinToString(" | ") { line(it.text) }}")
        if (offScreen.isNotEmpty()) println("texts off screen (closed drawer, other pages): ${offScreen.joinToString(" | ") { line(it.text) }}")
        screenshot(activity, root, step)
    }

    private fun fragments(manager: FragmentManager, indent: String) {
        for (fragment in manager.fragments.filter { it.isAdded }) {
            val view = fragment.view
            val where = if (view != null && view.isShown && view.getGlobalVisibleRect(Rect())) "" else " (not on screen)"
            println("$indent${fragment.javaClass.name}${fragment.tag?.let { " [$it]" } ?: ""}$where")
            fragments(fragment.childFragmentManager, "  $indent")
        }
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrBlank() }.toList()

    private fun line(text: CharSequence) = text.toString().replace(Regex("\\s+"), " ").trim()

    private fun screenshot(activity: Activity, root: View, step: Int) {
        val file = File("target/start/$step-${activity.javaClass.simpleName}.png")
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath} (${root.width}x${root.height})")
        } catch (e: Throwable) {
            println("screenshot: Robolectric cannot draw here ($e); skipped")
        }
    }
}
