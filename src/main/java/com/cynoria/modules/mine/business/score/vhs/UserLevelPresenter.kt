/*
 * Wraps one rank entry for UserLevelListVh, adding the selected rank and a last-row flag that the
 * holder reads to choose styling.
 */
package com.cynoria.modules.mine.business.score.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.score.model.UserRankListModel

@RenderedViewHolder(UserLevelListVh::class)
class UserLevelPresenter(model: UserRankListModel) : BasePresenter<UserRankListModel>(model) {
    var selectedRank: Int? = null // 已选择Rank
    var isLast: Boolean = false // 是否是最后一项
}
