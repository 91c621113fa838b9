/*
 * Title row for the upcoming-schedule section. onBind sets nothing, so the row shows its layout
 * exactly as inflated.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * 赛事-数据-未来赛程 大标题
 */
class MatchFutureTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchFutureTitlePresenter>(context, parent, R.layout.match_future_title_vh_layout) {
    override fun onBind(data: MatchFutureTitlePresenter?, position: Int) {
    }
}
