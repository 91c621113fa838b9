/*
 * Sizes a WebView to its page content so it can sit inside a scrolling parent. Attaching starts a
 * self-rescheduling task that reads the body height every 200ms and writes the scaled value into
 * the layout params. Detaching, stopHeightSync and destroy clear the running flag and remove the
 * pending task.
 */
package com.cynoria.modules.businesscommon.article.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.cynoria.modules.businessbase.webkit.ArenaWebView

class NestedWrapperWebView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ArenaWebView(context, attrs, defStyleAttr) {

  private var layoutParams: ViewGroup.LayoutParams? = null
  private var contentHeight = -1

  private var running = false

  private fun applyLayoutHeight(height: Int) {
    // Returns without requestLayout when the view has no layout params yet.
    layoutParams = getLayoutParams()
    layoutParams?.apply {
      this.height = height
    } ?: return
    requestLayout()
  }

  // Polls the page body height every 200ms and applies the scaled height to the layout.
  private val heightSyncTask = object : Runnable {
    override fun run() {
      if (!running || !isAttachedToWindow) return
      evaluateJavascript("document.getElementsByTagName('body')[0].offsetHeight") { s ->
        try {
          val offsetHeight = s.toInt()
          // Example: offsetHeight 500 at scale 2.0 gives 1000 + 100 = 1100 pixels.
          val newHeight = (offsetHeight * this@NestedWrapperWebView.scale).toInt() + 100
          // Only a changed, positive height triggers a relayout, so a steady page causes no extra
          // layout passes.
          if (newHeight != contentHeight && newHeight > 0) {
            contentHeight = newHeight
            applyLayoutHeight(contentHeight)
          }
          postDelayed(this, 200)
        } catch (e: Exception) {
          // A result that does not parse as an integer still keeps the polling going.
          postDelayed(this, 200)
        }
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    running = true
    post(heightSyncTask)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stopHeightSync()
  }

  fun stopHeightSync() {
    running = false
    removeCallbacks(heightSyncTask)
  }

  override fun destroy() {
    stopHeightSync()
    loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
    super.destroy()
  }
}
