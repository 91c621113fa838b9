package com.cynoria.modules.businessbase.webkit.h5contract

/** The trade number that an H5 pay call names: {"trade_no": ...}. */
class TradeNoModel {
    var trade_no: String? = null
}
