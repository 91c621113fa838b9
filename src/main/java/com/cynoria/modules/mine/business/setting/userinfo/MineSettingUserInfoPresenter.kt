/*
 * Presenter contract for submitting profile edits: nickname and gender are required strings, while
 * the context, description and picture list may be null.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Context

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicItemPresenter

internal interface MineSettingUserInfoPresenter : BaseMvpContract.IMvpPresenter {

    fun submitUserInfo(
        context: Context?,
        nickName: String,
        gender: String,
        desc: String?,
        pictures: List<TempPicItemPresenter>?
    )
}
