package com.cynoria.core.view.pop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.device.DpiUtil

/**
 * The note shown at the top of the screen while a permission is asked for: why the app wants it
 * ([title] and [content]). PermissionRequester shows it before the request and dismisses it when
 * the answer comes.
 */
class PermissionPopDialog(context: Context, title: String, content: String) : Dialog(context) {
    init {
        val padding = DpiUtil.dp2px(16f)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply {
                text = title
                textSize = 16f
                setTextColor(Color.parseColor("#222222"))
            })
            addView(TextView(context).apply {
                text = content
                textSize = 14f
                setTextColor(Color.parseColor("#666666"))
                setPadding(0, DpiUtil.dp2px(8f), 0, 0)
            })
        }
        setContentView(layout)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
