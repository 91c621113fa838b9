/*
 * View holder that inflates v_new_follow_article_layout for a NewFollowArticlePresenter, adding no
 * per-item binding from the presenter's data.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VNewFollowArticleVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewFollowArticlePresenter>(context, parent, R.layout.v_new_follow_article_layout) {

    override fun onBind(item: NewFollowArticlePresenter?, position: Int) {


    }

}
