package com.cynoria.modules.businessbase.webkit.h5contract

/** ArticlePayBottomDialog's answer: the user chose to pay the order [tradeNo]. */
interface PayDialogCallback {
    fun onPaySelected(tradeNo: String?)
}
