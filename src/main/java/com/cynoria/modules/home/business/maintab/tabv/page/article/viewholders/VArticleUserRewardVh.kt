/*
 * Inflates the reward section layout and binds no data, so the row shows only what the layout
 * itself defines.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VArticleUserRewardVh(val context: Context, parent: ViewGroup) : BaseVh<UserRewardPresenter>(context, parent, R.layout.v_article_user_reward_vh_layout) {
    override fun onBind(item: UserRewardPresenter?, position: Int) {
    }
}
