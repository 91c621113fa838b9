package com.cynoria.modules.shop.business.address

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * What the address list presenter hands its rows to (null when the list could not be had).
 */
interface ReceiveAddressView : BaseMvpContract.IMvpView {
    fun showAddressList(list: List<Any>?)
}
