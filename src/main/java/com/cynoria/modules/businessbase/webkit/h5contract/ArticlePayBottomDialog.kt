package com.cynoria.modules.businessbase.webkit.h5contract

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.mine.business.wallet.model.OrderDetailInfoResponse

/**
 * The bottom sheet in which an H5 page's unpaid order (appVPay) is paid with the wallet's coins:
 * the order's subject, description and amount, and the pay button, which hands its trade number
 * to [callback]. Going back cancels it (the page's OnCancelListener).
 */
class ArticlePayBottomDialog(
    context: Context,
    private val order: OrderDetailInfoResponse,
    private val callback: PayDialogCallback
) : Dialog(context) {

    init {
        setCancelable(true)
        val pad = DpiUtil.dp2px(16f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        fun line(text: String?, size: Float, color: Int) = TextView(context).apply {
            this.text = text ?: ""
            textSize = size
            setTextColor(color)
        }
        content.addView(line(order.subject, 16f, Color.parseColor("#333333")))
        content.addView(line(order.description, 13f, Color.parseColor("#999999")))
        content.addView(line("${order.amount ?: "0"} 币", 18f, Color.parseColor("#FF5048")))
        content.addView(line("确认支付", 16f, Color.WHITE).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor("#169AFF"))
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener {
                dismiss()
                callback.onPaySelected(order.tradeNo)
            }
        })
        setContentView(content)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
