/*
 * Binds a reward option row: a throttled tap on the reward view hands the presenter's config to
 * its listener, but only when UserLoginManager reports that no login is required.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.mine.service.UserLoginManager

class ArticleRewardItemVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleRewardConfigPresenter>(context,parent,R.layout.article_reward_item_layout) {

    override fun onBind(data: ArticleRewardConfigPresenter?, position: Int) {


        // The listener is replaced on every bind, so it always acts on the presenter bound most
        // recently.
        containerView!!.findViewById<View>(R.id.dialog_reward).setIntervalClickListener{
            // only continue when no login is required
            if (UserLoginManager.instanceHolder.requireLogin()) return@setIntervalClickListener
            data?.listener?.onConfigSelected(data.config)


        }
    }
}
