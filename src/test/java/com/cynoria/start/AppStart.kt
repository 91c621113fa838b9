package com.cynoria.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.cynoria.imageloader.base.ImageAttributes
import com.cynoria.modules.businessbase.view.image.LabelImageView
import com.cynoria.stubserver.StubServer
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.tap
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command (README): starts the app as a phone does, under Robolectric: the Application from the manifest,
 * then the launcher activity, with the stand-in backend (stubs/server) on 127.0.0.1 and the app's hosts pointed at it
 * (system property `app.backend`, read by DomainState), and the MQTT broker (mosquitto) on 127.0.0.1:1883. It does
 * the host's part only.
 *
 * `-Dapp.args` holds the steps, separated by `;`:
 * - `data=DIR`: the stand-in server's data folder (default stubs/server/data); must come first
 * - `route=URL`: opens URL through the app's own router (SchemeRouter.route, as a push tap or an H5 link does)
 * - `push=JSON`: the JPush stand-in delivers a tapped notification whose extras are JSON (e.g.
 *   `{'type':'link','value':{'url':'https://x/a'}}`) to the app's push receiver
 * - `tap=X`: clicks the view on the screen whose id name or text (or a line of it) or picture (a web image's file name, or
 *   its default picture's name) is X, in the activity or a dialog or pop-up window over it; a view that takes touches but not clicks (VSwitch) is touched, down and up at its middle
 * - `swipe=ID`: swipes the view with id name ID as a finger does: a pager on to its next page, a list (any scrolling
 *   view) on toward its end by 4/5 of its height; `swipe=-ID` back the other way
 * - `type=ID=TEXT`: types TEXT into the field with id name ID
 * - `back`: presses back (a dialog or focusable pop-up window over the page takes it first)
 * - `wait=MS`: lets the app's threads work for MS milliseconds
 * After each step it prints the visible texts of the screen (and the toast shown since the last step) and writes a
 * PNG to `-Dscreenshot.dir`. As a phone does, its clock runs on, it hands the result of an activity started for one
 * back to the activity that asked, and it answers a permission request as a user who allows it; a system page (camera,
 * gallery) that no activity here takes is backed out of.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStart {

    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The request intent of each activity of the stack that was started for a result. */
    private val asked = HashMap<Activity, Intent>()
    private var shot = 0
    private var toasts = 0
    /** What the host did for the user during a step, printed under it. */
    private val notes = ArrayList<String>()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // as the platform does at a start, and Robolectric doesn't: the manifest's content providers are created
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            ?.forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java)).create(it) }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("start: the manifest has no launcher activity yet")
        } else {
            open(launch)
            show("start")
        }
        for (step in steps.filter { !it.startsWith("data=") }) {
            val (name, value) = if (step.contains('=')) step.substringBefore('=') to step.substringAfter('=') else step to ""
            when (name) {
                "route" -> Class.forName("com.cynoria.modules.businessbase.router.SchemeRouter").let { cls ->
                    val target = cls.getField("INSTANCE").get(null)
                    cls.getMethod("route", android.content.Context::class.java, String::class.java)
                        .invoke(target, top() ?: app, value)
                }
                "push" -> cn.jpush.android.api.JPushInterface.deliverNotificationOpened(
                    app, cn.jpush.android.api.NotificationMessage("run-app", "push", "", value)
                )
                // as a finger does: the touch goes to the view under it or, where that isn't clickable, its clickable (or touchable) parent
                "tap" -> tap(find(value) ?: error("no view '$value' on the screen"))
                // a pager where a swipe ends: its next page (`-ID`: the one before); any other view a finger drags
                "swipe" -> (if (value.startsWith("-")) -1 else 1).let { way ->
                    when (val view = find(value.removePrefix("-"))) {
                        is ViewPager2 -> view.setCurrentItem(view.currentItem + way, false)
                        is ViewPager -> view.setCurrentItem(view.currentItem + way, false)
                        null -> error("no view '$value' on the screen")
                        else -> swipe(view, way)
                    }
                }
                "type" -> (find(value.substringBefore('=')) as EditText).setText(value.substringAfter('='))
                "back" -> back()
                "wait" -> settle(value.toLong())
                else -> error("unknown step '$step'")
            }
            settle(300)
            show(step)
        }
        println("requests:")
        server.requests().forEach { println("  $it") }
    }

    /**
     * As the platform does with the manifest's launch modes: a singleTask activity in the stack (a singleTop one on
     * top) takes the intent, the activities above it closed; one of no history is finished once another opens over it.
     */
    private fun open(intent: Intent, target: String = intent.component!!.className) {
        val app = RuntimeEnvironment.getApplication()
        fun info(name: String) = app.packageManager.getActivityInfo(ComponentName(app, name), 0)
        val mode = info(target).launchMode
        val running = stack.indexOfLast { it.get().javaClass.name == target }
        if (running >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && running == stack.lastIndex)) {
            while (stack.size > running + 1) { stack.last().get().finish(); top() }
            stack.last().pause().newIntent(intent).resume()
        } else {
            stack.add(Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup())
        }
        stack.dropLast(1).filter { info(it.get().javaClass.name).flags and ActivityInfo.FLAG_NO_HISTORY != 0 }
            .forEach { it.get().finish(); stack.remove(it); it.pause().stop().destroy() }
    }

    /** As the platform does for a start for a result: a permission request is allowed and answered, else it opens. */
    private fun start(started: ShadowActivity.IntentForResult) {
        val intent = started.intent
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            notes.add("(allowed: ${names.joinToString()})")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
            val answer = Intent(intent).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size))
            return shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, answer)
        }
        val target = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (target == null) { // a system page (camera, gallery) that this host hasn't: the user backs out of it
            notes.add("(no activity takes $intent)")
            if (started.requestCode >= 0) shadowOf(top()).receiveResult(intent, Activity.RESULT_CANCELED, null)
            return
        }
        open(intent, target)
        if (started.requestCode >= 0) asked[stack.last().get()] = intent
    }

    /** The top activity, after closing the finished ones above it; one started for a result hands it back. */
    private fun top(): Activity? {
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val done = stack.removeAt(stack.size - 1).pause().stop().destroy().get()
            val request = asked.remove(done) ?: continue
            val result = shadowOf(done)
            stack.lastOrNull()?.let { shadowOf(it.get()).receiveResult(request, result.resultCode, result.resultIntent) }
        }
        return stack.lastOrNull()?.get()
    }

    /**
     * Runs the main looper, its clock going on as the real one does, and lets background threads answer, starting the
     * activities the app asked for.
     */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivityForResult
            while (next != null) {
                start(next)
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivityForResult
            }
            top()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * As a phone's back does: the key goes to the topmost window that takes keys, so a dialog or a focusable pop-up
     * window over the page closes first; on the page's own window it is the activity's back.
     */
    private fun back() {
        val window = roots().lastOrNull { (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        if (window == null || window === top()?.window?.decorView) {
            top()?.onBackPressed()
        } else {
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        }
    }

    /** The top activity's window and those the window manager shows over it: its dialogs, pop-up windows on either. */
    private fun roots(): List<View> {
        val decor = top()?.window?.decorView ?: return emptyList()
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        val roots = arrayListOf(decor)
        fun token(window: View) = (window.layoutParams as WindowManager.LayoutParams).token
        for (window in windows) {
            val token = token(window)
            if (window !== decor && window.visibility == View.VISIBLE && (token == token(decor) || roots.any { it.windowToken == token })) {
                roots.add(window)
            }
        }
        return roots
    }

    /**
     * A finger's drag over 4/5 of [view]'s height on the screen (of its width where it scrolls only across), so that its
     * content moves on toward its end ([way] 1: the finger goes up or left) or back toward its start (-1).
     */
    private fun swipe(view: View, way: Int) {
        val across = !view.canScrollVertically(1) && !view.canScrollVertically(-1)
            && (view.canScrollHorizontally(1) || view.canScrollHorizontally(-1))
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        val length = -way * (if (across) shown.width() else shown.height()) * 4 / 5
        if (across) drag(view, dy = 0, dx = length) else drag(view, dy = length)
    }

    private fun find(key: String): View? {
        val res = RuntimeEnvironment.getApplication().resources
        val id = res.getIdentifier(key, "id", RuntimeEnvironment.getApplication().packageName)
        for (root in roots().reversed()) {
            val views = onScreen(root)
            // a word on a line of its own in a text of more lines (a button's 购买 over 剩余20元宝) is tapped too
            (views.firstOrNull { id != 0 && it.id == id || word(it) == key || picture(it) == key } ?: views.firstOrNull { word(it)?.lines()?.contains(key) == true })
                ?.let { return it }
        }
        return null
    }

    /** The picture a web image view shows, by name: its address's file name, or where it has none its default picture's. */
    private fun picture(view: View): String? = (view as? ImageAttributes)?.let { image ->
        image.thumbnailUrl?.takeIf { it.isNotEmpty() }?.substringAfterLast('/')
            ?: image.defaultResID.takeIf { it > 0 }?.let { view.resources.getResourceEntryName(it) }
    }

    /** The text of a text view, or the word that a LabelImageView writes over its picture. */
    private fun word(view: View): String? =
        (view as? TextView)?.text?.toString() ?: (view as? LabelImageView)?.contentDescription?.toString()

    /** The visible views below [root] that lie on the screen: not on a pager's other page, nor in a header pushed up out of the window. */
    private fun onScreen(root: View): List<View> = visible(root).filter { it.getGlobalVisibleRect(Rect()) }

    private fun visible(view: View): List<View> {
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return emptyList()
        val out = arrayListOf(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(visible(view.getChildAt(i)))
        return out
    }

    private fun show(step: String) {
        val activity = top()
        println("== $step: ${activity?.javaClass?.name ?: "(no activity)"}")
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        if (shown.size > toasts) {
            val text = ShadowToast.getTextOfLatestToast() // a toast of its own view: the view's texts
                ?: shown.last().view?.let { view -> visible(view).filterIsInstance<TextView>().joinToString(" ") { it.text } }
            notes.add("toast: $text")
        }
        toasts = shown.size
        notes.forEach { println("  $it") }
        notes.clear()
        for (root in roots()) {
            val w = if (root.width > 0) root.width else 720
            val h = if (root.height > 0) root.height else 1280
            if (root.width == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, w, h)
            }
            onScreen(root).mapNotNull { word(it)?.trim() }.filter { it.isNotEmpty() }
                .forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(System.getProperty("screenshot.dir", "target/run-app"), "step-${++shot}.png")
            out.parentFile.mkdirs()
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  [screenshot ${out.path}]")
        }
    }

    companion object {
        private val steps = System.getProperty("app.args", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        private lateinit var server: StubServer
        private var broker: Process? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val data = steps.firstOrNull { it.startsWith("data=") }?.substringAfter('=') ?: "stubs/server/data"
            server = StubServer(Paths.get(data), null)
            server.start(0)
            System.setProperty("app.backend", server.baseUrl())
            // the live messages' broker: Debian's mosquitto on 127.0.0.1:1883, where the start data's
            // /common/config/mqtt points
            File("/usr/sbin/mosquitto").takeIf { it.canExecute() }?.let {
                broker = ProcessBuilder(it.path, "-p", "1883").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            broker?.destroy()
        }
    }
}
