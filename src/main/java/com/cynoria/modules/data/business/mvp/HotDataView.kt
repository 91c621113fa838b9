/*
 * View contract for hot data: it shows a content list, or banners, data and continent lists
 * together with a key string.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.data.business.model.DataHotBannerResponse

/**
 * @suppress 热门数据
 */
interface HotDataView : BaseMvpContract.IMvpView {

    fun showContent(data: List<Any>?)
    fun showHotData(banners: List<DataHotBannerResponse>?, datas: List<Any>?, continents: List<Any>?, key: String?)
}
