package com.cynoria.modules.businessbase.webkit.h5contract

/** appAddVCoin's data: needvcoinNumber, the coins the page needs, given to the wallet page. */
class AddVCoinNeedModel {
    var needVCoinNumber: Int? = null
}
