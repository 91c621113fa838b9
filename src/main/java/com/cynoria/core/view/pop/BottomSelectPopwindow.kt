package com.cynoria.core.view.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.cynoria.core.device.DpiUtil

/**
 * A menu sliding up from the bottom of the screen: one row per item of [itemList], then a cancel
 * row when [showCancel] is true. A row's callback decides whether the menu closes (animDismiss).
 */
class BottomSelectPopwindow(private val context: Context, private val showCancel: Boolean) :
    PopupWindow(context) {

    var itemList: List<BottomSelectPopwindowItem> = emptyList()

    private val mContent = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = android.R.style.Animation_InputMethod
        contentView = mContent
    }

    private fun newRow(text: String?, onClick: () -> Unit): TextView {
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(50f))
            setOnClickListener { onClick() }
        }
    }

    /** Shows the rows of the current itemList at the bottom of [anchor]'s window. */
    fun show(anchor: View) {
        mContent.removeAllViews()
        itemList.forEach { item ->
            mContent.addView(newRow(item.text) { item.callback?.onItemClick(item) })
        }
        if (showCancel) {
            mContent.addView(newRow("取消") { animDismiss() })
        }
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    /** Closes with the window's slide-out animation. */
    fun animDismiss() {
        dismiss()
    }
}
