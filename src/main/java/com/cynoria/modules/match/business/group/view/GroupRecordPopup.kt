/*
 * Shows a 60dp floating record button in a PopupWindow that can be dragged, snaps to the right
 * edge on release, and remembers its position in the "RecordPop" preferences. The touch
 * interceptor moves the window with the finger and, on ACTION_UP, docks it and saves the
 * coordinates that showAtSavedLocation later reads. Tapping the icon opens a
 * GroupViewRecordDialog, while the close button records the closed state through
 * GroupViewRecordHelper before dismissing.
 */
package com.cynoria.modules.match.business.group.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.R

@SuppressLint("ClickableViewAccessibility")
class GroupRecordPopup(cnt: Activity) : PopupWindow(cnt) {

    private val preferences: PreferencesUtil = PreferencesUtil.newInstance("RecordPop")

    // 右侧停靠坐标
    private val rightEdgeX: Int

    init {
        width = DpiUtil.dp2px(60f)
        height = DpiUtil.dp2px(60f)
        setBackgroundDrawable(null)
        isTouchable = true

        // The docked x position keeps the popup 10dp from the right side of the width ScreenUtils.getScreenWidth()
        // returns.
        rightEdgeX = ScreenUtils.getScreenWidth() - width - DpiUtil.dp2px(10f)

        val contentView = LayoutInflater.from(cnt)
            .inflate(R.layout.group_record_pop_layout, null)
        setContentView(contentView)

        contentView.findViewById<ImageView>(R.id.groupRecordIcon).setOnClickListener {
            GroupViewRecordDialog(cnt, null).show()
        }

        contentView.findViewById<ImageView>(R.id.groupRecordClose).setOnClickListener {
            GroupViewRecordHelper.instance.setPopClosed(true)
            dismiss()
        }

        // Every touch event recentres the window on the raw finger position; e.g. rawY 900 with a
        // 180 px measured height gives tempY 810. Returning false lets the event continue to the
        // content view, so the icon and close clicks still fire.
        setTouchInterceptor { _, event ->
            val tempX = event.rawX.toInt() - contentView.measuredWidth / 2
            val tempY = event.rawY.toInt() - contentView.measuredHeight / 2
            update(tempX, tempY, contentView.measuredWidth, contentView.measuredHeight)
            if (event.action == MotionEvent.ACTION_UP) {
                // On release, only the dragged y is kept; x is always rightEdgeX, and both values
                // are saved in pixels.
                update(rightEdgeX, tempY, contentView.measuredWidth, contentView.measuredHeight)
                preferences.saveParam("location_X", rightEdgeX)
                preferences.saveParam("location_Y", tempY)
            }
            false
        }
    }

    fun showAtSavedLocation(rootView: View) {
        // With nothing saved, the popup docks at the right edge, 300dp above the value ScreenUtils.getScreenHeight()
        // returns.
        val locationX = preferences.getNormalType("location_X", Int::class.java, rightEdgeX)
        val locationY = preferences.getNormalType(
            "location_Y", Int::class.java,
            ScreenUtils.getScreenHeight() - DpiUtil.dp2px(300f)
        )
        // With NO_GRAVITY, the saved pixel values act as absolute offsets, matching the raw
        // coordinates stored by the touch interceptor.
        showAtLocation(rootView, Gravity.NO_GRAVITY, locationX, locationY)
    }
}
