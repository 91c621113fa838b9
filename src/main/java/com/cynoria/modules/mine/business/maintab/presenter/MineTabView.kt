package com.cynoria.modules.mine.business.maintab.presenter

import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.service.model.MineConfigModel

/**
 * View contract for the mine tab. Null arguments are allowed and must be handled by the
 * implementation.
 */
interface MineTabView {
    /** 展示用户信息 */
    /** show user info */
    fun showUserInfo(user: UserBaseInfoModel?)

    /** 登出态 */
    /** not login */
    fun showLoggedOut()

    /** 展示config data 数据 */
    fun showMineConfig(config: MineConfigModel?)
}
