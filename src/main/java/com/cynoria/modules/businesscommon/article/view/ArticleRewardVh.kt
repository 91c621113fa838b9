package com.cynoria.modules.businesscommon.article.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * One reward option: its price (the fallback config's when the config has none); a tap hands the
 * shown config to the listener.
 */
class ArticleRewardVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleRewardPresenter>(context, parent, R.layout.article_reward_vh_layout) {

    override fun onBind(data: ArticleRewardPresenter?, position: Int) {
        data ?: return
        val config = if (data.config.price.isNullOrEmpty()) data.fallbackConfig ?: data.config else data.config
        itemView.findViewById<TextView>(R.id.articleRewardPrice).text = config.price ?: ""
        itemView.setIntervalClickListener {
            data.listener?.onRewardSelected(config)
        }
    }
}
