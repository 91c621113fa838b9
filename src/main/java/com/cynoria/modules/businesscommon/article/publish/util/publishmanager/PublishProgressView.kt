/*
 * Shows an article's upload progress and outcome in an overlay inside a host view, and acts as a
 * PublishCallback of the manager. bind finds the child views and registers the callback. onStart
 * shows the frame at 0%, onProgress updates the percentage, and onResult swaps in a success or
 * error icon, then hides the frame after 2.5 seconds. A new start cancels a hide that is still
 * pending.
 */
package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.cynoria.modules.R

class PublishProgressView : PublishCallback {

    private var loadingFrame: View? = null
    private var progressView: View? = null
    private var resultIcon: ImageView? = null
    private var messageText: TextView? = null

    /**
     * Holds the pending delayed hide so that onStart can cancel it.
     */
    private var hideRunnable: Runnable? = null
    private fun hideLoadingFrame() {
        hideRunnable = null
        loadingFrame?.visibility = View.GONE
    }

    fun bind(lifecycleOwner: LifecycleOwner, rootView: View?, offsetTop: Int) {
        loadingFrame = rootView?.findViewById(R.id.publishLoadingFrame)
        (loadingFrame?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = offsetTop
        // Assigning the changed params back makes the view apply the new topMargin.
        loadingFrame?.layoutParams = loadingFrame?.layoutParams

        progressView = rootView?.findViewById(R.id.publishProgressView)
        resultIcon = rootView?.findViewById(R.id.publishResultIcon)
        messageText = rootView?.findViewById(R.id.messageText)
        ArticlePublishManager.getInstance().addCallback(lifecycleOwner, this)
    }

    override fun onStart() {
        // Cancels a hide still pending from the previous result; otherwise the frame would vanish
        // partway through the new upload.
        loadingFrame?.removeCallbacks(hideRunnable)
        loadingFrame?.visibility = View.VISIBLE
        showProgress(0f)
    }

    override fun onProgress(progress: Float) {
        showProgress(progress)
    }

    private fun showProgress(progress: Float) {
        progressView?.visibility = View.VISIBLE
        resultIcon?.visibility = View.GONE
        // Clamps the progress to 0–100 and truncates, e.g. 0.456 gives 45, -0.1 gives 0, 1.2 gives
        // 100.
        val percent = when {
            progress <= 0 -> 0
            progress > 1 -> 100
            else -> (progress * 100).toInt()
        }
        messageText?.text = "正在上传 $percent%"
    }

    override fun onResult(success: Boolean) {
        showResult(success)
        hideRunnable = Runnable {
            hideLoadingFrame()
        }
        // Leaves the result on screen for 2500 ms before hiding the frame.
        loadingFrame?.postDelayed(hideRunnable, 2500)
    }

    private fun showResult(success: Boolean){
        progressView?.visibility = View.GONE
        resultIcon?.visibility = View.VISIBLE
        messageText?.text = if (success) "发布成功~" else "发布失败～"
        resultIcon?.setImageResource(if (success) R.drawable.common_icon_ok else R.drawable.common_icon_error)
    }

    /**
     * A non-null state shows the frame with that state's progress; null hides the frame.
     */
    override fun onStateChanged(state: PublishState?) {
        if (state != null) {
            loadingFrame?.visibility = View.VISIBLE
            onProgress(state.progress)
        } else {
            // hide
            loadingFrame?.visibility = View.GONE
        }
    }
}
