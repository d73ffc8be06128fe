/*
 * Drives an app under Robolectric by playing the system's part. step turns a step string into one
 * action, then settle calls tick until nothing changes for the quiet time. Each tick runs the main
 * looper, collects toasts, tears down finishing activities and hands their results back, then
 * takes the next started activity and the next started or stopped service from the Application's
 * shadow and feeds them to launch and startService. The stack, callers, services and
 * permissionRequest state is shared by these methods, and top is always the last controller in
 * stack. Building the driver resets the startup and Picasso singletons, and finish ends the run by
 * stopping and destroying everything.
 */
package com.vallavel.alliance.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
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
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import com.vallavel.alliance.stubs.GraphQLStandIns
import com.vallavel.alliance.stubs.LocationStandIn
import com.vallavel.alliance.stubs.Mp3DecoderStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.time.Duration

/**
 * Runs the app in Robolectric as Android would, for the start command (StartApp) and the tests:
 * the config and content stand-in servers on loopback, the device's MP3 decoder (a stand-in),
 * androidx.startup's provider (Robolectric creates no manifest providers), then steps: the launcher, a link fired as a VIEW intent and
 * resolved through the manifest's filters, a tap, typing, an answer to the permission prompt, a push, a tap on
 * a notification, a web form sent, the device's location, or home. After each step the main looper runs in
 * step with the clock, and every activity the app starts is started on top (or handed over as a
 * new intent to a single-top one), finished ones are destroyed, every service the app starts is
 * created and given the start command, stopped ones are destroyed, until nothing new happens for
 * [settleMillis].
 */
class AppDriver(private val settleMillis: Long = 3000, private val log: (String) -> Unit = {}) {
    val app: Application = RuntimeEnvironment.getApplication()
    // Controllers of the started activities, bottom first. The last one is the screen that steps
    // act on; launch pushes onto it and tick removes finishing ones.
    val stack = mutableListOf<ActivityController<out Activity>>()
    // Every toast text shown so far, in order. tick compares its size with ShadowToast's count, so
    // each toast is added once.
    val toasts = mutableListOf<String>()
    /** The intents no activity of the app takes (links and screens outside the app). */
    val sentOut = mutableListOf<Intent>()
    // For an activity started for a result, this holds the activity that started it and the intent
    // it sent, so tick can deliver the result when it finishes.
    private val callers = mutableMapOf<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Intent>>()
    val top: Activity? get() = stack.lastOrNull()?.get()
    /** The services running, by class name. */
    val services = mutableMapOf<String, ServiceController<out Service>>()
    // Grows by one for each start command across all services, so the first command gets id 1.
    private var startId = 0
    /** The permission prompt showing: the activity that asked, its request code and the permissions (Android's prompt is no activity of the app). */
    var permissionRequest: Triple<ActivityController<out Activity>, Int, Array<String>>? = null
    // Bitmap that draw reuses while the view keeps its size, so drawing on every tick does not
    // allocate a new one.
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
        // Created with the authority <package>.androidx-startup after the reset above, so its
        // initializers run against this Application.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Marks the first-run onboarding as seen, as a user who went through it would have it. */
    fun skipOnboarding() {
        // commit writes synchronously, so the values are stored before the next step reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("has_user_seen_appintro", true)
            .putString("user_seen_intro_screens", "location_setup|notification_setup|onboarding_terms|favorite_persona_selector|onboarding_pitch")
            .commit()
    }

    /**
     * launcher, a link, tap:<text>, type:<text>, grant or deny (the permission prompt), push:<key=value&...>,
     * notification:<title>, form:<field=value&...>, location:<lat>,<lng>, or home; then the app settles.
     */
    fun step(step: String) {
        when {
            step == "launcher" -> launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
            step.startsWith("type:") -> type(step.removePrefix("type:"))
            step == "grant" || step == "deny" -> answerPermissions(step == "grant")
            step.startsWith("push:") -> push(fields(step.removePrefix("push:")))
            step.startsWith("notification:") -> tapNotification(step.removePrefix("notification:"))
            step.startsWith("form:") -> submit(fields(step.removePrefix("form:")))
            // "location:12.5, -3" gives latitude 12.5 and longitude -3 after trimming. Fewer than
            // two parts throws IndexOutOfBoundsException, and a non-number throws
            // NumberFormatException.
            step.startsWith("location:") -> step.removePrefix("location:").split(",").let { LocationStandIn.setLocation(it[0].trim().toDouble(), it[1].trim().toDouble()) }
            // The top activity is stopped but not finished, so it stays in the stack. An empty
            // stack does nothing.
            step == "home" -> stack.lastOrNull()?.let { stop(it) }
            else -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(step)).addCategory(Intent.CATEGORY_BROWSABLE))
        }
        // Runs after every step, even one that only logged that it found nothing to act on.
        settle()
    }

    // Ticks until settleMillis pass without a change, and returns silently after 90 seconds in any
    // case. Example: with settleMillis 3000 and a last change at 1.2 s, it returns at the first
    // tick after 4.2 s. Each tick takes at least 50 ms.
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
        // runCatching turns a throwing check into false and keeps its exception, so a timeout
        // reports the last failure as its cause. The check runs once before the first tick.
        while (!runCatching(check).onFailure { failure = it }.getOrDefault(false)) {
            // The deadline is only looked at after a failed check, so a check that holds always
            // returns normally, even late.
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what", failure)
            tick()
        }
    }

    /** One turn of the system's part: the main looper for 50 ms, toasts, finished and started activities and services; true when one came or went. */
    private fun tick(): Boolean {
        var changed = false
        Thread.sleep(50)
        // The main looper is paused, so its clock only advances here, running every task that
        // falls due within those 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Robolectric has no surface to draw on: drawing here runs what draws drive (drawer slides, scrolls)
        top?.window?.decorView?.takeIf { it.width > 0 }?.let { draw(it) }
        // Only the latest toast's text can be read, so each count missing from toasts adds that
        // latest text.
        while (ShadowToast.shownToastCount() > toasts.size) {
            toasts.add(ShadowToast.getTextOfLatestToast())
            log("toast: ${toasts.last()}")
        }
        // filter builds a new list first, so the loop can remove from stack while it goes through
        // that list.
        for (finished in stack.filter { it.get().isFinishing }) {
            // Recorded before the removal, because only losing the top activity means the new top
            // needs restarting and resuming.
            val wasTop = finished == stack.last()
            stack.remove(finished)
            // Pause and stop, each only if not done yet, come before destroy, as Android orders
            // them.
            stop(finished)
            // the result goes back to the activity that started this one for it
            callers.remove(finished)?.takeIf { (caller, _) -> caller in stack }?.let { (caller, request) ->
                shadowOf(caller.get()).receiveResult(request, shadowOf(finished.get()).resultCode, shadowOf(finished.get()).resultIntent)
            }
            finished.destroy()
            // The new top was stopped when the finished one covered it (state CREATED), so it is
            // restarted before resume. One that was only paused, below an activity that finished
            // in onCreate, is only resumed.
            if (wasTop) stack.lastOrNull()?.let { if (state(it) == Lifecycle.State.CREATED) it.restart(); it.resume() }
            changed = true
        }
        // Each getter takes one intent off Robolectric's queue. A tick therefore handles at most
        // one new activity, one started service and one stopped service; any further ones come on
        // later ticks.
        val next = shadowOf(app).nextStartedActivity
        val service = shadowOf(app).nextStartedService
        val stopped = shadowOf(app).nextStoppedService?.component?.className
            ?: services.entries.firstOrNull { shadowOf(it.value.get()).isStoppedBySelf }?.key
        next?.let { launch(it) }
        service?.let { startService(it) }
        // Only a service this driver created is destroyed. A stop for an unknown name still counts
        // as a change.
        stopped?.let { services.remove(it)?.destroy() }
        return changed || next != null || service != null || stopped != null
    }

    /** Starts the activity the intent resolves to, on top of the current one, as Android would. */
    fun launch(request: Intent) {
        // the app's intent stays as it was: Robolectric finds the request code of a result by it
        val intent = Intent(request)
        // The top activity becomes the caller when its latest startActivityForResult sent this
        // same intent. filterEquals compares action, data, type, class, package and categories,
        // but not extras.
        val caller = stack.lastOrNull()?.takeIf { shadowOf(it.get()).peekNextStartedActivityForResult()?.intent?.filterEquals(request) == true }
        // Taken off that queue so a later launch cannot match the same request again.
        caller?.let { shadowOf(it.get()).nextStartedActivityForResult }
        // Activity.requestPermissions starts Android's prompt, which answers through grant or deny
        if (request.action == "android.content.pm.action.REQUEST_PERMISSIONS" && stack.isNotEmpty()) {
            val asker = stack.last()
            // The request code comes from Robolectric's record of the last requestPermissions
            // call. Missing permission names become an empty array.
            permissionRequest = Triple(asker, shadowOf(asker.get()).lastRequestedPermission.requestCode,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: emptyArray())
            return log("-> permission prompt: ${permissionRequest!!.third.joinToString()}")
        }
        // An explicit component is looked up directly. Otherwise resolution is limited to the
        // app's package, so intents aimed at other apps always end up in sentOut.
        val info: ActivityInfo? = intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
            ?: app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo
        // An activity the app lacks, or an intent that no filter takes, is recorded rather than
        // thrown.
        if (info == null) {
            sentOut.add(request)
            log("-> nothing in the app takes ${request.action} ${request.dataString ?: ""} $request")
            return
        }
        log("-> ${info.name} ${intent.dataString ?: ""} ${intent.extras?.keySet()?.joinToString { "$it=${intent.extras?.get(it)}" } ?: ""}")
        // Sets the resolved class on the copy, so the activity built below receives an explicit
        // intent.
        intent.setClassName(info.packageName, info.name)
        val top = stack.lastOrNull()
        // Single-top comes from either the manifest's launchMode or the intent's flag. For
        // example, flags 0x20000000 masked with FLAG_ACTIVITY_SINGLE_TOP give a nonzero value.
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        // Applies only when the same class is on top and not finishing. That activity is paused,
        // gets onNewIntent and is resumed, with no new controller pushed and no callers entry
        // added.
        if (top != null && singleTop && top.get().javaClass.name == info.name && !top.get().isFinishing) {
            pause(top).newIntent(intent).resume()
            return
        }
        top?.let { pause(it) }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<out Activity>
        // setup runs create, start, postCreate, resume and visible, so the new activity is resumed
        // before the old top is stopped below.
        stack.add(Robolectric.buildActivity(activityClass, intent).setup())
        caller?.let { callers[stack.last()] = it to request }
        // one that finishes in onCreate (RoutingActivity) leaves the one below only paused, as Android does
        top?.let { if (!stack.last().get().isFinishing) stop(it) }
    }

    /** Creates the service the intent names unless it runs, then hands it the start command, as Android would. */
    fun startService(intent: Intent) {
        // The explicit class name is used first, then a service filter within the app. With
        // neither, the step only logs.
        val name = intent.component?.className ?: app.packageManager.resolveService(Intent(intent).setPackage(app.packageName), 0)?.serviceInfo?.name
            ?: return log("-> no service in the app takes $intent")
        // A running service is reused, so a second start only adds a start command and onCreate
        // runs once per instance.
        val controller = services.getOrPut(name) {
            log("-> service $name created")
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create()
        }
        // Flags are always 0. The startId is shared by all services, so two services started in
        // turn get ids 1 and 2.
        controller.withIntent(intent).startCommand(0, ++startId)
    }

    // each lifecycle step once, as Android calls them (the process lifecycle counts them)
    private fun state(c: ActivityController<out Activity>) = (c.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
    private fun pause(c: ActivityController<out Activity>) = c.apply { if (state(c) == Lifecycle.State.RESUMED) pause() }
    // stop always pauses first. A RESUMED activity gets pause then stop, a STARTED one only stop,
    // and a CREATED one neither.
    private fun stop(c: ActivityController<out Activity>) = pause(c).apply { if (state(c).isAtLeast(Lifecycle.State.STARTED)) stop() }

    /** The dialogs showing over the top activity, the newest last. */
    val dialogs: List<Dialog>
        get() = ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) == top }

    // Unwraps ContextWrappers until an Activity turns up. It gives null when the chain of base
    // contexts ends without one.
    private fun activityOf(context: Context): Activity? =
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

    /**
     * Clicks the first view that shows the text (or has it as content description), or its nearest clickable parent
     * (a list's item through its list); a showing dialog's views come first.
     */
    fun tap(text: String): Boolean {
        // Roots are searched newest dialog first, then the top activity's window. The first root
        // with any match decides, even when tapping it does nothing.
        for (root in dialogs.reversed().mapNotNull { it.window?.decorView } + listOfNotNull(top?.window?.decorView)) {
            val matches = views(root).filter { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
            // A shown match is preferred, else a hidden one, for example on a page scrolled away.
            // A root is skipped only when nothing in it matches.
            val view = matches.firstOrNull { it.isShown } ?: matches.firstOrNull() ?: continue
            val ancestors = generateSequence(view) { it.parent as? View }
            // zipWithNext pairs each view with its parent. The first pair whose parent is an
            // AdapterView gives the item row, so a tap inside a list item goes through the list's
            // item click.
            ancestors.zipWithNext().firstOrNull { it.second is AdapterView<*> }?.let { (item, list) ->
                list as AdapterView<*>
                val position = list.getPositionForView(item)
                // Returns whether an item click listener handled the click.
                return list.performItemClick(item, position, list.getItemIdAtPosition(position))
            }
            // Otherwise the nearest clickable view on the way up, starting with the match itself,
            // is clicked. With none, the tap gives false.
            return ancestors.firstOrNull { it.isClickable }?.performClick() ?: false
        }
        log("nothing to tap shows \"$text\"")
        return false
    }

    /** Types the text into the showing dialog's text field, else the screen's focused or first one (what was there is replaced). */
    fun type(text: String) {
        // The newest dialog's window is searched before the screen's. In that window the focused
        // EditText wins, else the first shown one.
        val field = (dialogs.lastOrNull()?.window ?: top?.window)?.let { window ->
            window.currentFocus as? EditText ?: views(window.decorView).filterIsInstance<EditText>().firstOrNull { it.isShown }
        } ?: return log("no text field to type into")
        field.requestFocus()
        field.setText(text)
    }

    /** Answers the permission prompt as Android does: the permissions granted or denied, the result delivered to the activity that asked. */
    fun answerPermissions(grant: Boolean) {
        // With no prompt, this only logs. The prompt is cleared before answering, so a second
        // grant or deny does nothing.
        val (asker, requestCode, permissions) = permissionRequest ?: return log("no permission prompt shows")
        permissionRequest = null
        // Granted or denied on the application's shadow, so later permission checks see the
        // answer.
        if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        // Every permission gets the same result. For example, two permissions with grant give [0,
        // 0], where PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1.
        val results = IntArray(permissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // Dispatched with the request key Activity uses for permission requests, so the activity's
        // onRequestPermissionsResult receives the names and results.
        shadowOf(asker.get()).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK,
            Intent("android.content.pm.action.REQUEST_PERMISSIONS").putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    }

    /** Delivers a message with the data to the app's messaging service, created for it as Android does, as Firebase's SDK hands it on. */
    fun push(data: Map<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: return log("-> no service in the app takes $intent")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<out FirebaseMessagingService>, intent).create()
        // Every pair goes into the message's bundle as a string extra.
        service.get().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
        service.destroy()
    }

    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)

    /** The notifications the app shows. */
    val notifications: List<Notification> get() = notificationManager.activeNotifications.map { it.notification }

    /** Taps the notification with the title: its content intent is sent, and it goes away if it cancels itself. */
    fun tapNotification(title: String) {
        // Takes the first active notification whose EXTRA_TITLE equals the title exactly.
        val shown = notificationManager.activeNotifications.firstOrNull { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
            ?: return log("no notification \"$title\"")
        // Sends the content intent, if there is one. What it starts is taken up by the ticks of
        // the settle that follows the step.
        shown.notification.contentIntent?.send()
        // The notification is cancelled by tag and id only when FLAG_AUTO_CANCEL is set, as the
        // system does on a tap.
        if (shown.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notificationManager.cancel(shown.tag, shown.id)
    }

    /**
     * Submits the fields to the page the web view shows, as the browser does with its form (fields of the same name
     * in the page's query are replaced): a redirect of the answer goes to the web view's client, another answer shows.
     */
    fun submit(fields: Map<String, String>) {
        // Only the top activity's first shown WebView is used; dialogs are not searched.
        val web = top?.window?.decorView?.let { views(it) }?.filterIsInstance<WebView>()?.firstOrNull { it.isShown } ?: return log("no web view shows")
        // The form goes to the last loaded URL itself, not to the action of a form inside the
        // page.
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        // Example: page ?a=1&b=2 with fields b=3&c=4 gives ?a=1&b=3&c=4. Page parameters not in
        // fields come first, each with only its first value, then all the fields.
        val form = page.buildUpon().clearQuery().apply {
            page.queryParameterNames.filter { it !in fields }.forEach { appendQueryParameter(it, page.getQueryParameter(it)) }
            fields.forEach { (name, value) -> appendQueryParameter(name, value) }
        }.build().toString()
        val answer = URL(form).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be handed to the web view's
        // client, as it would be for the page.
        answer.instanceFollowRedirects = false
        // Reading a header sends the request, a GET with the fields in its query.
        val redirect = answer.getHeaderField("Location")
        if (redirect != null) {
            // When the client does not take the redirect, the web view loads it itself.
            if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect)) web.loadUrl(redirect)
            return
        }
        // errorStream is non-null only for error statuses, so a 4xx or 5xx body is logged instead
        // of an exception being thrown.
        val body = (answer.errorStream ?: answer.inputStream).bufferedReader().readText()
        // Tags become spaces and runs of whitespace collapse, so the log shows the page's text on
        // one line.
        log("-> form answer ${answer.responseCode}: ${body.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()}")
        // The web view loads the submitted URL itself, in a request of its own apart from the one
        // above.
        web.loadUrl(form)
    }

    /** key=value&... (URL-encoded where needed) as a map. */
    private fun fields(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    /** Ends every activity, top first, as leaving the app would, so the process lifecycle ends stopped; then its services. */
    fun finish() {
        // Reversed so the top ends first. stop skips the steps already done, and destroy follows.
        for (controller in stack.reversed()) stop(controller).destroy()
        stack.clear()
        services.values.forEach { it.destroy() }
        services.clear()
        // One second of looper time runs whatever the destroys posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // Yields lazily and depth first, each parent before its children. A group holding A (with A1)
    // and B yields the group, A, A1, then B.
    fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    // Keeps only shown, non-blank TextViews. Buttons and text fields are TextViews, so they count
    // too.
    fun texts(root: View? = top?.window?.decorView): List<TextView> =
        root?.let { views(it) }.orEmpty().filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrBlank() }.toList()

    // isShown checks visibility up the view tree. getGlobalVisibleRect is false when the view is
    // clipped out entirely, such as a pager page scrolled away.
    fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    val toolbar: Toolbar? get() = top?.window?.decorView?.let { views(it) }?.filterIsInstance<Toolbar>()?.firstOrNull { it.isShown }

    /** The fragments of the top activity, with their children, depth first. */
    fun fragments(manager: FragmentManager? = (top as? FragmentActivity)?.supportFragmentManager): List<Fragment> =
        manager?.fragments.orEmpty().filter { it.isAdded }.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Whether the first image in the view shows the sample image file stubs/data/files/images/<name>: drawn, its middle has the file's colour (GraphicsMode NATIVE). */
    fun showsImage(view: View, name: String): Boolean {
        // first throws NoSuchElementException when no ImageView is shown.
        val image = views(view).filterIsInstance<ImageView>().first { it.isShown }
        // Drawn at its laid-out size, so an image not yet laid out (width 0) makes createBitmap
        // throw.
        val drawn = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).also { image.draw(Canvas(it)) }
        val file = File(GraphQLStandIns.dataDir(), "files/images/$name").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Only the middle pixels are compared, with exact ARGB. A 200x100 image is read at (100,
        // 50), and the file at its own middle.
        return drawn.getPixel(image.width / 2, image.height / 2) == file.getPixel(file.width / 2, file.height / 2)
    }

    fun draw(view: View): Bitmap {
        // Reuses frame when the size matches, so the returned bitmap is overwritten by the next
        // draw, including the one in every tick.
        val bitmap = frame?.takeIf { it.width == view.width && it.height == view.height }
            ?: Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { frame = it }
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
