/*
 * Presenter contract: set a view, then load banners and hot data by category and sport id.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * @suppress 热门数据
 */
interface HotDataPresenter : BaseMvpContract.IMvpPresenter {

    fun setView(view: HotDataView)
    fun loadBanners()
    fun loadHotData(dataCategoryId: String, sportId: String)
}
