package com.cynoria.stubserver

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The activity a test shows one page in: an AppCompat window without an action bar, holding one frame. */
class TestHost : AppCompatActivity() {
    lateinit var frame: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        frame = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(frame)
    }
}

/** Shows [page] in a [TestHost], then runs the main looper until [done] holds for the window's texts or 10 s have passed. */
fun showPage(page: Fragment, done: (List<String>) -> Boolean = { true }): TestHost {
    val host = Robolectric.buildActivity(TestHost::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(host.frame.id, page).commitNow()
    idleUntil { done(texts(host.window.decorView)) }
    return host
}

/** The texts of the visible text views below [view], laid out 1080 px wide first so that list rows are bound. */
fun texts(view: View): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, 1080, view.measuredHeight.coerceAtLeast(1920))
    return visibleTexts(view).map { it.first }
}

/** The texts that show on a phone screen of the default size (about 320x470 dp): [view] is laid out at that size, and
 *  a visible text view counts when it has a height and some of it lies on the screen (a layout that hides it fails). */
fun screenTexts(view: View): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    layOutAsPhone(view)
    return visibleTexts(view).filter { it.second.height > 0 && it.second.getGlobalVisibleRect(Rect()) }.map { it.first }
}

/** Lays [view] out at the default phone screen's size (about 320x470 dp). */
fun layOutAsPhone(view: View) {
    val screen = view.resources.displayMetrics
    view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, screen.widthPixels, screen.heightPixels)
}

/** A finger on the middle of [view]'s part on the screen moving [dy] px down (negative: up) and [dx] px right (negative:
 *  left) in eight moves a frame apart, as a finger's swipe does (a swipe over most of a list moves it by more than the
 *  touch slop per move, which lists' load-more checks wait for), held still before it lifts, so that a list scrolls
 *  without a fling and comes to rest; the events go through the window as a finger's do. Runs the main looper after. */
fun drag(view: View, dy: Int, dx: Int = 0) {
    val shown = Rect().also { view.getGlobalVisibleRect(it) }
    val (x, y) = shown.exactCenterX() to shown.exactCenterY()
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, time: Long, moved: Float) =
        MotionEvent.obtain(down, time, action, x + dx * moved, y + dy * moved, 0).let { view.rootView.dispatchTouchEvent(it); it.recycle() }
    send(MotionEvent.ACTION_DOWN, down, 0f)
    for (i in 1..8) send(MotionEvent.ACTION_MOVE, down + 16L * i, i / 8f)
    send(MotionEvent.ACTION_MOVE, down + 700, 1f)
    send(MotionEvent.ACTION_UP, down + 700, 1f)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Clicks [view] as a finger's tap on it does: the view, or where it isn't clickable, its first clickable parent; one that
 *  takes touches but not clicks (a touch listener, as VSwitch has) is touched, down and up at its middle through the window. */
fun tap(view: View) = generateSequence(view) { it.parent as? View }.let { views ->
    views.firstOrNull { it.isClickable || shadowOf(it).onTouchListener != null } ?: views.first()
}.let { if (it.isClickable || shadowOf(it).onTouchListener == null) it.performClick() else touch(it) }

/** A finger's tap on [view]: down and up at its middle on the screen, through its window; then the main looper idles. */
fun touch(view: View): Boolean {
    val shown = Rect().also { view.getGlobalVisibleRect(it) }
    val down = SystemClock.uptimeMillis()
    return listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).map { action ->
        MotionEvent.obtain(down, down, action, shown.exactCenterX(), shown.exactCenterY(), 0)
            .let { event -> view.rootView.dispatchTouchEvent(event).also { event.recycle() } }
    }.last().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Taps the first visible text view below [root] that shows exactly [text]. */
fun tap(root: View, text: String) = tap(visibleTexts(root).first { it.first == text }.second)

/** [view] and every view below it. */
fun allViews(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/** The top of [view] on the screen, in pixels. */
fun screenTop(view: View): Int = IntArray(2).also { view.getLocationOnScreen(it) }[1]

/** The first web view of the app's own kind below [view] (the in-app web page's). */
fun findWeb(view: View): ArenaWebView? = when (view) {
    is ArenaWebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWeb(view.getChildAt(it)) }
    else -> null
}

private fun visibleTexts(view: View): List<Pair<String, View>> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString() to view)
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
