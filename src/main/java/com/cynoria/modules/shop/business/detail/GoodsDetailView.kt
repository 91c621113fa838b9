/*
 * Contract the detail presenter uses to push row models to the screen.
 */
package com.cynoria.modules.shop.business.detail

import com.cynoria.core.construct.mvp.BaseMvpContract

interface GoodsDetailView : BaseMvpContract.IMvpView {
    fun showDetailList(list: List<Any>?)
}
