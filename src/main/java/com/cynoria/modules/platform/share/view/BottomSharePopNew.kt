/*
 * Shows a full-screen bottom share sheet whose actions come from a list of ShareFunc items,
 * rendered in a horizontal RecyclerView through CommonRenderAdapter. The constructor inflates the
 * layout and binds the list and the cancel button. showAtBottom places the window at the top-left
 * with no offset and plays the same backdrop fade and sheet slide-in as BottomSharePop. runFuncs
 * is kept apart from dismissal, so callers decide when each func's release runs.
 */
package com.cynoria.modules.platform.share.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.platform.share.funcs.ShareFunc

class BottomSharePopNew(private val context: Context, title: String?, private val funcs: List<ShareFunc>) : PopupWindow(context) {
    private val rootView: View

    init {
        isClippingEnabled = false
        height = -1 //android.view.ViewGroup.LayoutParams.MATCH_PARENT
        width = -1 //android.view.ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike BottomSharePop, the focusable and outside-touch flags keep their defaults here.
        // Closing comes from the root touch handler or the cancel button.
        setBackgroundDrawable(null)

        val filterPopupView = LayoutInflater.from(context).inflate(R.layout.share_bottom_pop_new, null)
        contentView = filterPopupView

        rootView = contentView

        // Touches above the sheet frame's top dismiss the popup, and every event that reaches the
        // root is consumed.
        rootView.setOnTouchListener { _, event ->
            val tY = event.y
            val fT = rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).top
            if (tY < fT) {
                dismiss()
            }
            return@setOnTouchListener true
        }

        // The funcs are laid out left to right in one scrolling row, and the adapter receives them
        // in their given order.
        rootView.findViewById<RecyclerView>(R.id.funcsList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = CommonRenderAdapter()
        rootView.findViewById<RecyclerView>(R.id.funcsList).adapter = adapter
        adapter.setDataList(funcs)

        rootView.findViewById<View>(R.id.shareIconCancel).setIntervalClickListener {
            dismiss()
        }
    }

    fun getRootView(): View {
        return this.rootView
    }

    /**
     * Calls release on each func in list order. The popup does not call this itself on dismiss.
     */
    fun runFuncs() {
        for (i in funcs) {
            i.release()
        }
    }

    /**
     * Uses a zero y offset with no navigation bar adjustment. It then fades in the backdrop and
     * slides the frame up from its measured height, each through a pre-draw listener that runs
     * once.
     */
    fun showAtBottom(rView: View) {
        showAtLocation(rView, Gravity.NO_GRAVITY, 0, 0)

        val filterView = rootView.findViewById<View>(R.id.sharePopBg)
        val watcher1: ViewTreeObserver = filterView.viewTreeObserver
        watcher1.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                rootView.findViewById<View>(R.id.sharePopBg).viewTreeObserver.removeOnPreDrawListener(this)
                rootView.findViewById<View>(R.id.sharePopBg).alpha = 0f
                rootView.findViewById<View>(R.id.sharePopBg).animate().alpha(1f).start()
                return true
            }
        })

        val popView = rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame)
        val watcher2: ViewTreeObserver = popView.viewTreeObserver
        watcher2.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener before animating keeps the slide from restarting on later
                // frames.
                rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).viewTreeObserver.removeOnPreDrawListener(this)
                val tY: Float = rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).measuredHeight.toFloat()
                rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).translationY = tY
                rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).animate().translationY(0f).start()
                return true
            }
        })
    }
}
