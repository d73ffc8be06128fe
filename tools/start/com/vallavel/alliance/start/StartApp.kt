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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command (a tool for people, not a test; surefire runs it only when asked):
 *
 *     mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlink='alliance://roster']
 *
 * Runs the app in Robolectric as Android would: the config and content stand-in servers start on
 * loopback, Robolectric creates the Application from the manifest, the launcher activity (or the
 * activity whose VIEW filter takes the link) starts, and every activity the app starts after it is
 * followed, while the main looper runs in step with the clock until nothing new happens. It then
 * prints the activity and fragments showing, the toolbar title and the texts on screen, and saves
 * a screenshot as target/start/<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = GraphQLStandIns.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun start() {
        // Robolectric starts no manifest providers: androidx.startup's runs the lifecycle initializers
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        var next: Intent? = if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val settle = Duration.ofSeconds(System.getProperty("settle")?.toLongOrNull() ?: 3).toMillis()
        val deadline = System.currentTimeMillis() + 90_000
        var quietSince = System.currentTimeMillis()
        var toasts = 0
        while (System.currentTimeMillis() < deadline) {
            if (next != null) {
                launch(next)
                quietSince = System.currentTimeMillis()
            }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
            next = shadowOf(app).nextStartedActivity
            if (next == null && System.currentTimeMillis() - quietSince > settle) break
        }
        report(stack.lastOrNull()?.get())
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

    private fun report(activity: Activity?) {
        println("==== showing")
        if (activity == null) {
            println("no activity")
            return
        }
        println("activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager, "fragment: ")
        val root = activity.window.decorView
        val toolbar = views(root).filterIsInstance<Toolbar>().firstOrNull { it.isShown }
        val title = toolbar?.title ?: (activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title
        println("toolbar title: $title${if (toolbar?.navigationIcon != null) "  (with a navigation button)" else ""}")
        val texts = views(root).filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrBlank() }
        val (onScreen, offScreen) = texts.partition { it.getGlobalVisibleRect(Rect()) }
        println("texts on screen: ${onScreen.joinToString(" | ") { line(it.text) }}")
        if (offScreen.isNotEmpty()) println("texts off screen (closed drawer, other pages): ${offScreen.joinToString(" | ") { line(it.text) }}")
        screenshot(activity, root)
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

    private fun line(text: CharSequence) = text.toString().replace(Regex("\\s+"), " ").trim()

    private fun screenshot(activity: Activity, root: View) {
        val file = File("target/start/${activity.javaClass.simpleName}.png")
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
