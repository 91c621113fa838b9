package com.cynoria.modules.mine.business.persondetail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.main.service.model.MainTabModel
import com.cynoria.modules.mine.business.persondetail.model.PersonDetailInfoModel

/**
 * 个人主页-view
 */
interface PersonDetailView : BaseMvpContract.IMvpView {

    /**显示加载动画*/
    fun onLoadingChanged(loading: Boolean)

    /**显示个人主页*/
    fun showPersonDetail(
        personDetailInfoModel: PersonDetailInfoModel?,
        videoInfo: VideoRecMatchModel?,
        mainTabModel: MainTabModel?
    )
}
