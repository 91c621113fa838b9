package com.cynoria.modules.mine.business.wallet.views

import android.app.Dialog
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigModel

/** The recharge sheet's answer: the chosen channel (WeChat or not: Alipay), the config or the typed amount. */
interface OnRechargeConfirmListener {
    fun onConfirm(dialog: Dialog, isWechat: Boolean, model: RechargeConfigModel?, dialogAmount: String?)
}
