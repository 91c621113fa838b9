/*
 * Shows detection results in a full-screen, transparent popup. show() places it at (0, 0), sends
 * ACTION_CANCEL to the host activity so any gesture in progress there is cancelled, then renders
 * the model. changeDetectShow either fills a selection list with one presenter per component or
 * hands the components to DetectResultView as overlay labels. Tapping a list row (onItemClick) or
 * a label (onDisplayClick) calls detect() on that component and renders the new result in the same
 * popup, so the user drills down step by step.
 */
package com.cynoria.core.debug.codedetect.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.common.util.DateUtils
import com.cynoria.core.R
import com.cynoria.core.debug.codedetect.component.DetectComponent
import com.cynoria.core.debug.codedetect.component.DetectResultModel
import com.cynoria.core.view.rv.render.CommonRenderAdapter

class DetectCoverPop(val context: Context): PopupWindow(context), DetectSelectItemCallback, DetectResultViewCallback {

    /**
     * Inflated without a parent, so its layout params are set by hand in init before it becomes
     * the content view.
     */
    private val mRootView = LayoutInflater.from(context).inflate(R.layout.debug_view_detect_layout, null)

    private val mAdapter = CommonRenderAdapter()

    val containerView = mRootView

    init {
        // Zero disables the window enter and exit animation.
        animationStyle = 0
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Without clipping the popup may extend beyond the screen bounds, so overlay rects in
        // screen coordinates line up with the content below.
        isClippingEnabled = false
        isOutsideTouchable = false
        isTouchable = true
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        containerView.let {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        contentView = containerView

        // 初始化内容视图
        containerView.findViewById<ImageView>(R.id.closeBt).setOnClickListener {
            dismiss()
        }
        containerView.findViewById<RecyclerView>(R.id.selectList).layoutManager = LinearLayoutManager(context)
        containerView.findViewById<RecyclerView>(R.id.selectList).adapter = mAdapter
        containerView.findViewById<DetectResultView>(R.id.displayView).mClickCallback = this
    }

    /**
     * A null result, e.g. from a component that found nothing, leaves the current display
     * unchanged.
     */
    private fun changeDetectShow(model: DetectResultModel?) {
        model ?: return
        if (model.needSelect) {
            containerView.findViewById<RecyclerView>(R.id.selectList).visibility = View.VISIBLE
            val presenters = mutableListOf<DetectSelectItemPresenter>()
            model.detectResult.forEach {
                // Each presenter reports taps back to this popup through onItemClick.
                DetectSelectItemPresenter(it).apply {
                    itemCallback = this@DetectCoverPop
                    presenters.add(this)
                }
            }
            // Replaces the adapter's list with the new presenters.
            mAdapter.setDataList(presenters)
        } else {
            containerView.findViewById<RecyclerView>(R.id.selectList).visibility = View.GONE
            containerView.findViewById<DetectResultView>(R.id.displayView).setResult(model.detectResult)
        }
    }

    override fun onDisplayClick(item: DetectComponent<*>?) {
        changeDetectShow(item?.detect())
    }

    override fun onItemClick(item: DetectSelectItemPresenter?, position: Int) {
        changeDetectShow(item?.itemData?.detect())
    }

    /**
     * The window must be shown before the model is rendered into its views.
     */
    fun show(model: DetectResultModel, anchor: View) {
        showAtLocation(anchor, Gravity.NO_GRAVITY,0,0)
        try {
            (context as? Activity)?.run {
                val time = DateUtils.currentTimeMillis()
                // A cancel event at (0, 0) with the same down and event time.
                val motion = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                dispatchTouchEvent(motion);
            }
        }catch (e: Exception){}
        changeDetectShow(model)
    }

}
