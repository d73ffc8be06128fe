/*
 * Turns system properties into one AppDriver run. Preferences, logging and an optional in-app
 * message are set up first, then the link or launcher step and the -Dthen steps run in order.
 * After each step, report prints the screen's state and saves a screenshot, and notifications not
 * printed before are listed. The driver's settle quiet time defaults to 3 seconds.
 */
package com.vallavel.alliance.start

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.InAppMessage
import com.vallavel.alliance.stubs.GraphQLStandIns
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.io.File

/**
 * The start command (a tool for people, not a test; surefire runs it only when asked):
 *
 *     mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlink='alliance://roster']
 *         [-Dthen='tap:Open main menu;tap:Roster;alliance://...;home'] [-Dpref.<key>=<value>] [-Dlog=true] [-Dsettle=<seconds>]
 *         [-Dinapp='<title>|<body>|<button>']
 *
 * Runs the app in Robolectric as Android would (AppDriver): the config and content stand-in
 * servers start on loopback, Robolectric creates the Application from the manifest, the default
 * preferences get the -Dpref values, and the launcher activity (or the activity whose VIEW filter
 * takes the link) starts; the activities the app starts are followed until nothing new happens for
 * a while. Then each step of -Dthen runs the same way: a link fired as a VIEW intent, a tap on the
 * view showing a text (or content description; a dialog's first), type:<text> into a text field, grant or
 * deny (the permission prompt), push:<key=value&...> (a message to the app's messaging service),
 * notification:<title> (a tap on it), form:<field=value&...> (the web view's page submitted),
 * location:<lat>,<lng> (the device's), or home (the app goes to the background).
 * After each step it prints the activity and fragments showing, the toolbar title, the page a web
 * view loaded, the texts on screen, a dialog showing, the permission prompt and new notifications, and
 * saves a screenshot (the dialog drawn over the screen) as target/start/<step>-<activity>.png.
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

    @Test
    fun start() {
        // -Dsettle is in seconds. A missing or non-integer value gives 3, which is 3000 ms of
        // quiet time, and the driver's log goes to the console.
        val driver = AppDriver((System.getProperty("settle")?.toLongOrNull() ?: 3) * 1000, ::println)
        // -Dpref.<key>=<value>: default preferences as a returning user would have them
        val prefs = PreferenceManager.getDefaultSharedPreferences(driver.app).edit()
        for (key in System.getProperties().stringPropertyNames().filter { it.startsWith("pref.") }) {
            val value = System.getProperty(key)
            // Only exactly "true" or "false" become booleans. Anything else, numbers included, is
            // stored as a string, so -Dpref.count=5 stores "5".
            if (value == "true" || value == "false") prefs.putBoolean(key.removePrefix("pref."), value.toBoolean())
            else prefs.putString(key.removePrefix("pref."), value)
        }
        // commit stores the values before the first step starts the app.
        prefs.commit()
        // -Dlog=true: the app's log (Timber, android.util.Log) on the console, the store's actions among it
        if (System.getProperty("log") == "true") {
            ShadowLog.stream = System.out
            // A tree is planted only when none is there, so each line is printed by just one debug
            // tree.
            if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        }
        // -Dinapp=<title>|<body>|<button>: an in-app message campaign as Firebase's server would hand it in, triggered at once
        System.getProperty("inapp")?.split("|")?.let { parts ->
            FirebaseInAppMessaging.getInstance().addCampaign("app_open", InAppMessage(emptyMap(), parts[0], parts.getOrNull(1), parts.getOrNull(2)))
            // Triggered before any step has run.
            FirebaseInAppMessaging.getInstance().triggerEvent("app_open")
        }
        // the first step is the link (or the launcher), then the steps of -Dthen, each once the last has settled
        val steps = listOf(System.getProperty("link")?.takeIf { it.isNotBlank() } ?: "launcher") +
            (System.getProperty("then") ?: "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
        // Holds the notifications already printed. add is true only for new ones, so each is
        // printed once, after the first step that shows it.
        val notified = mutableSetOf<Notification>()
        // n counts from 0, so the link or launcher is step 1 and its screenshot is named
        // 1-<activity>.png.
        steps.forEachIndexed { n, step ->
            println("==== step ${n + 1}: $step")
            driver.step(step)
            report(driver, n + 1)
            for (notification in driver.notifications.filter { notified.add(it) }) {
                val extras = notification.extras
                println("notification: ${extras.getCharSequence(Notification.EXTRA_TITLE)} | ${extras.getCharSequence(Notification.EXTRA_TEXT)}  (channel ${notification.channelId})")
            }
        }
    }

    private fun report(driver: AppDriver, step: Int) {
        val activity = driver.top ?: return println("no activity")
        println("activity: ${activity.javaClass.name}")
        for (fragment in driver.fragments()) {
            // Counts a fragment's parent fragments. A child of a child gets depth 2, which is four
            // spaces of indent.
            val depth = generateSequence(fragment.parentFragment) { it.parentFragment }.count()
            // A fragment without a view, or with its view not on screen, is marked "(not on
            // screen)".
            val where = if (fragment.view?.let { driver.onScreen(it) } == true) "" else " (not on screen)"
            println("${"  ".repeat(depth)}fragment: ${fragment.javaClass.name}${fragment.tag?.let { " [$it]" } ?: ""}$where")
        }
        val toolbar = driver.toolbar
        if (toolbar == null) println("toolbar: none")
        else println("toolbar title: ${driver.texts(toolbar).joinToString(" | ") { line(it.text) }}${if (toolbar.navigationIcon != null) "  (navigation button: ${toolbar.navigationContentDescription})" else ""}")
        for (web in driver.views(activity.window.decorView).filterIsInstance<WebView>()) println("web view: ${shadowOf(web).lastLoadedUrl}")
        // Splits the shown texts into those visible on screen and those clipped out, such as
        // another pager page.
        val (onScreen, offScreen) = driver.texts().partition { driver.onScreen(it) }
        println("texts on screen: ${onScreen.joinToString(" | ") { line(it.text) }}")
        if (offScreen.isNotEmpty()) println("texts off screen (other pages, scrolled away): ${offScreen.joinToString(" | ") { line(it.text) }}")
        for (dialog in driver.dialogs) {
            // Text fields are kept even when empty, so an empty field prints as field "".
            val views = driver.views(dialog.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown && (it is EditText || !it.text.isNullOrBlank()) }
            println("dialog: ${views.joinToString(" | ") { if (it is EditText) "field \"${it.text}\"" else if (it is Button) "[${line(it.text)}]" else line(it.text) }}")
        }
        driver.permissionRequest?.let { println("permission prompt: ${it.third.joinToString()} (grant or deny)") }
        val file = File("target/start/$step-${activity.javaClass.simpleName}.png")
        try {
            // draw returns the driver's reused frame, so the dialogs drawn below change that same
            // bitmap.
            val bitmap = driver.draw(activity.window.decorView)
            // a dialog lies over the dimmed screen, in its middle
            for (dialog in driver.dialogs) {
                val view = dialog.window!!.decorView
                Canvas(bitmap).apply {
                    // Each dialog dims the whole bitmap first, so with two dialogs the first is
                    // dimmed again under the second.
                    drawColor(Color.argb(0x99, 0, 0, 0))
                    // Centres the dialog. Example: a 1000x2000 bitmap and a 600x400 dialog give a
                    // translation of (200, 800).
                    translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
                    view.draw(this)
                }
            }
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
        } catch (e: Throwable) {
            println("screenshot: Robolectric cannot draw here ($e); skipped")
        }
    }

    /**
     * Runs of whitespace, newlines included, become one space, so each text stays on one line of
     * the report.
     */
    private fun line(text: CharSequence) = text.toString().replace(Regex("\\s+"), " ").trim()
}
