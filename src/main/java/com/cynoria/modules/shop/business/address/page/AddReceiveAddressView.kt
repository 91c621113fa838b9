/*
 * The fragment implements these for the presenter, which uses them to deliver the province list
 * and to close the page.
 */
package com.cynoria.modules.shop.business.address.page

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.shop.business.address.model.AreaProvince

interface AddReceiveAddressView: BaseMvpContract.IMvpView {
    fun setProvinces(provinces: List<AreaProvince>?)
    fun close()
}
