/*
 * Shows a full-screen bottom share sheet as a PopupWindow and reports the user's choice through a
 * BottomShareListener. The constructor inflates the layout, wires the click handlers and decides
 * which optional rows are visible. showAtBottom then places the window and plays a fade-in of the
 * backdrop and a slide-up of the sheet. An ArenaWebView is created only to check for the X5
 * extension, and it is destroyed when the window is dismissed.
 */
package com.cynoria.modules.platform.share.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import cn.jiguang.share.weibo.SinaWeibo

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.ArenaWebView

@SuppressLint("ClickableViewAccessibility")
class BottomSharePop(context: Context, title: String?, callback: BottomShareListener, showReport: Boolean, showCopyLink: Boolean, showGenPic: Boolean, showMyGroup: Boolean) : PopupWindow(context) {
    private val iContext = context
    val callback = callback
    private val title = title
    private val showReport = showReport
    private val showCopyLink = showCopyLink
    private val showGenPic = showGenPic
    private val showMyGroup = showMyGroup
    private val rootView: View
    /**
     * Held only until dismissal, when the dismiss listener destroys it and sets it to null.
     */
    private var webView: ArenaWebView? = null
    init {
        isClippingEnabled = false
        height = -1 //android.view.ViewGroup.LayoutParams.MATCH_PARENT
        width = -1 //android.view.ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        // Together with isFocusable, this lets the popup receive key events and outside touches,
        // so it can be closed without using the sheet's own buttons.
        isOutsideTouchable = true
        isFocusable = true
        inputMethodMode = 16

        val filterPopupView = LayoutInflater.from(context).inflate(R.layout.share_bottom_pop, null)
        contentView = filterPopupView

        rootView = contentView

        // Any touch whose y lies above the sheet frame's top, on the backdrop, dismisses the
        // popup. For example, with the frame top at 900, a touch at y 400 dismisses and one at y
        // 950 does not. Returning true consumes every event that reaches the root.
        rootView.setOnTouchListener { _, event ->
            val tY = event.y
            val fT = rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).top
            if (tY < fT) {
                dismiss()
            }
            return@setOnTouchListener true
        }

        // A null or empty title falls back to the built-in default text.
        rootView.findViewById<TextView>(R.id.sharePopTitle).text = if (TextUtils.isEmpty(title)) "分享到" else title

        rootView.findViewById<View>(R.id.shareIconCancel).setIntervalClickListener {
            dismiss()
        }
        // Each platform button calls dismiss before passing the jiguang platform name constant to
        // onShareResult, so the sheet is already closed when the listener runs.
        rootView.findViewById<View>(R.id.shareIconWechatFrame).setIntervalClickListener {
            dismiss()
            callback.onShareResult(Wechat.Name)
        }
        rootView.findViewById<View>(R.id.shareIconWechatCommentFrame).setIntervalClickListener {
            dismiss()
            callback.onShareResult(WechatMoments.Name)
        }

        rootView.findViewById<View>(R.id.shareIconWeiboFrame).setIntervalClickListener {
            dismiss()
            callback.onShareResult(SinaWeibo.Name)
        }

        // The report, copy-link and my-group rows are set to GONE when their flag is false. Unlike
        // the share buttons, their handlers do not call dismiss here; they hand the popup itself
        // to the listener.
        rootView.findViewById<LinearLayout>(R.id.shareIconReportFrame).visibility = if (showReport) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.shareIconReportFrame).setIntervalClickListener {
            callback.onPopClosed(this)
        }
        rootView.findViewById<LinearLayout>(R.id.shareCopyLinkFrame).visibility = if (showCopyLink) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.shareCopyLinkFrame).setIntervalClickListener {
            callback.onPopCancelled(this)
        }
        rootView.findViewById<LinearLayout>(R.id.shareMyGroupFrame).visibility = if (showMyGroup) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.shareMyGroupFrame).setIntervalClickListener {
            callback.onPopOpened(this)
        }

        // The web view is only used to ask for the X5 extension. The generate-picture row shows
        // only when showGenPic is true and that extension is non-null.
        webView = ArenaWebView(context)
        val x5WebViewExtension = webView?.getX5WebViewExtension()
        rootView.findViewById<LinearLayout>(R.id.shareGenPicFrame).visibility = if (showGenPic && x5WebViewExtension != null) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.shareGenPicFrame).setIntervalClickListener {
            callback.onPopConfirmed(this)
        }

        // Releasing on dismissal frees the web view whichever path closes the popup.
        setOnDismissListener {
            releaseWebView()
        }
    }

    private fun releaseWebView() {
        webView?.destroy()
        webView = null
    }

    /**
     * Exposes the inflated content so callers can reach views inside the sheet.
     */
    fun getRootView(): View {
        return this.rootView
    }

    /**
     * Shows the popup over rView's window, then animates it in. iContext must be an Activity
     * because of the cast for the navigation bar check. When a bar is found, y is the negated bar
     * height, so a 126 px bar gives y = -126; otherwise y is 0.
     */
    fun showAtBottom(rView: View) {
        val nBarHeight = -getNavigationBarHeight(iContext)
        showAtLocation(rView, Gravity.NO_GRAVITY, 0, if (hasNavigationBar(iContext as Activity)) nBarHeight else 0)

        val filterView = rootView.findViewById<View>(R.id.sharePopBg)
        val watcher1: ViewTreeObserver = filterView.viewTreeObserver
        // Pre-draw runs after layout, and the listener removes itself first so the fade runs once.
        // The backdrop starts transparent and animates to fully opaque, and returning true lets
        // the frame draw.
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
        // The frame's measured height is known only after layout. The frame is pushed down by that
        // height (for example 600 px) and animated back to 0, so it slides up from the bottom
        // edge.
        watcher2.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).viewTreeObserver.removeOnPreDrawListener(this)
                val tY: Float = rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).measuredHeight.toFloat()
                rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).translationY = tY
                rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).animate().translationY(0f).start()
                return true
            }
        })
    }

    /**
     * Reads the platform's navigation_bar_height dimension. getIdentifier returns 0 when the
     * dimension is absent, so a non-positive id yields 0 px.
     */
    private fun getNavigationBarHeight(mContext: Context): Int {
        val resources: Resources = mContext.getResources()
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    //判断是否有虚拟的底部按键栏
    private fun hasNavigationBar(activity: Activity): Boolean {
        // Scans the decor view's direct children for one whose resource entry name is
        // navigationBarBackground. Children with id -1 (View.NO_ID) are skipped because
        // getResourceEntryName needs a real resource id.
        val decorView = activity.window.decorView as ViewGroup
        for (i in 0 until decorView.childCount) {
            val viewId = decorView.getChildAt(i).context.packageName
            if (decorView.getChildAt(i).id != -1) {
                val resourceEntryName: String = activity.resources.getResourceEntryName(decorView.getChildAt(i).id)
                if ("navigationBarBackground" == resourceEntryName) {
                    return true
                }
            }
        }
        // If no child matches, including when the decor view has no children, the result is false.
        return false
    }
}
