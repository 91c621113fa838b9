/*
 * Shows short toast messages through the global application context and keeps a reference to the
 * latest one. Each new toast goes through changeToast, which cancels the previous tracked toast
 * before storing the new one, so repeated calls replace the old message instead of queueing behind
 * it. Plain text toasts posted from a background thread are re-run on the UI thread through
 * CommonTaskDispatcher. Score toasts called off the main thread are dropped. Null or empty text,
 * or a missing context, shows nothing.
 */
package com.cynoria.core.float_.toast

import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.cynoria.core.R
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.component.handler.CommonTaskDispatcher
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DeviceInfoState

/**
 * 弹窗提示类
 */
object ArenaToast {

    /**
     * Last toast passed to changeToast; null after cancelAll or before any toast has been shown.
     */
    private var mToast: Toast? = null

	/**
	 * 取消当前toast，并替换为新的toast
	 */
	private fun changeToast(newToast: Toast?) {
		// Cancelling first makes the old message disappear at once instead of staying on screen
		// under the new one.
		mToast?.cancel()
		mToast = null
		mToast = newToast
	}

	/**
	 * 取消所有toast
	 */
	fun cancelAll() {
		changeToast(null)
	}

	/**
	 * 弹窗提示 - 默认短弹窗
	 * @param strId 文本对应的 id
	 */
	fun toast(strId: Int) {
		// With a null global context the id is ignored; otherwise the resolved string goes to the
		// CharSequence overload, which handles threading.
		ApplicationUtil.getGlobalContext()?.run {
			toast(getString(strId))
		}
	}

	/**
	 * 得分弹窗
	 * @param msg 文本
	 */
	fun toastScore(msg: CharSequence?) {
		val appContext = ApplicationUtil.getGlobalContext()
		// Unlike toast(msg), this does not post to the UI thread, so a background caller gets no
		// toast.
		if (Looper.myLooper() == Looper.getMainLooper() && appContext != null && !TextUtils.isEmpty(msg)) {
			val toastView = LayoutInflater.from(appContext).inflate(R.layout.common_toast_view, null)
			toastView.findViewById<ImageView?>(R.id.toastIcon)?.setImageResource(R.drawable.common_icon_ok)
			toastView.findViewById<TextView?>(R.id.toastMsg)?.text = msg

			// Caps the custom view at 85% of screen width, e.g. 1080 px gives 918. DEVICE_WIDTH
			// stays 0 until DeviceInfoState.init runs, which makes the cap 0.
			val max = (DeviceInfoState.DEVICE_WIDTH * 0.85f).toInt()
			toastView.findViewById<View?>(R.id.toastLayout)?.run {
				// AT_MOST lets short text take only the width it needs while long text wraps
				// within the cap; height is left unconstrained.
				measure(
					View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
				)
				// If toastLayout has no layout params, these assignments are skipped and the
				// measured size is not kept.
				layoutParams?.width = measuredWidth
				layoutParams?.height = measuredHeight
			}

			val toast = Toast(appContext)
			toast.setGravity(Gravity.CENTER, 0, 0)
			// Tracked before show so that a later toast or cancelAll can cancel it.
			changeToast(toast)
			toast.view = toastView
			toast.duration = Toast.LENGTH_SHORT
			toast.show()
		}
	}

	/**
	 * 弹窗提示 - 默认短弹窗
	 * @param msg 文本
	 */
	fun toast(msg: CharSequence?) {
		// Re-enters this same method on the UI thread, where the check below passes.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			CommonTaskDispatcher.getInstance().runOnUiThread {
                toast(msg)
            }
			return
		}

		val appContext = ApplicationUtil.getGlobalContext()
		if (appContext != null && Looper.myLooper() == Looper.getMainLooper() && !TextUtils.isEmpty(msg)) {
			// Exceptions while creating or showing are swallowed; only debug builds show a fixed
			// fallback toast, which changeToast does not track.
			try {
				val toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT)
				changeToast(toast)
				toast?.setText(msg)
				toast?.show()
			} catch (e: java.lang.Exception) {
				// 调试模式弹窗提示
				if (BuildInfoState.isDebug()) {
					Toast.makeText(ApplicationUtil.getGlobalContext(), "弹窗异常", Toast.LENGTH_SHORT).show()
				}
			}
		}
	}
}
