/*
 * Dialog state is one flag, isWechat. It is preset from the first offered channel, changed by
 * tapping either channel row, and shown by mark(), which selects exactly one of the two rows. Pay
 * hands the dialog itself, the flag, the model and the typed amount to the listener and leaves
 * dismissing to it; close only dismisses.
 */
package com.cynoria.modules.mine.business.wallet.views

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigModel

/**
 * The bottom sheet of a recharge: the price (the config's money, else the typed amount), the pay
 * channels the backend offers ("wechat_pay", "ali_pay"; the first offered one is preselected) and
 * the pay button, which hands the choice to [listener].
 */
class RechargeBottomDialog(
    activity: Activity,
    private val model: RechargeConfigModel?,
    payMethods: List<String>,
    private val amount: String?,
    private val listener: OnRechargeConfirmListener
) : Dialog(activity, R.style.ActionSheetDialogStyle) {

    /**
     * True only when the first offered channel is WeChat. ["ali_pay","wechat_pay"] starts on
     * Alipay, and an empty list also gives false.
     */
    private var isWechat = payMethods.firstOrNull() == CHANNEL_WECHAT

    init {
        setContentView(R.layout.dialog_recharge_bottom)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The config's money wins over the amount. With no model and amount "30" it shows "￥30";
        // with neither it shows only "￥".
        findViewById<TextView>(R.id.rechargeDialogPrice).text = "￥${model?.money ?: amount ?: ""}"
        val wechat = findViewById<TextView>(R.id.rechargeDialogWechat)
        val alipay = findViewById<TextView>(R.id.rechargeDialogAlipay)
        // Channels the backend did not offer are hidden; with neither offered, both rows are gone
        // while isWechat stays false.
        wechat.visibility = if (payMethods.contains(CHANNEL_WECHAT)) View.VISIBLE else View.GONE
        alipay.visibility = if (payMethods.contains(CHANNEL_ALIPAY)) View.VISIBLE else View.GONE
        // Keeps the two rows' selection in step with isWechat, one selected and one not.
        fun mark() {
            wechat.isSelected = isWechat
            alipay.isSelected = !isWechat
        }
        // Marks the preselected channel before any tap.
        mark()
        wechat.setOnClickListener { isWechat = true; mark() }
        alipay.setOnClickListener { isWechat = false; mark() }
        // Closing never calls the listener.
        findViewById<View>(R.id.rechargeDialogClose).setOnClickListener { dismiss() }
        findViewById<View>(R.id.rechargeDialogPay).setIntervalClickListener {
            // The dialog does not dismiss itself here; the listener gets it and decides. Both
            // model and amount are passed as given, either of them possibly null.
            listener.onConfirm(this, isWechat, model, amount)
        }
    }

    companion object {
        /**
         * These strings must match the backend's payMethods entries exactly; any other entry shows
         * no channel row.
         */
        private const val CHANNEL_WECHAT = "wechat_pay"
        private const val CHANNEL_ALIPAY = "ali_pay"
    }
}
