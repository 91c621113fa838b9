package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.VHomeRecArticleItemVh

/**
 * A V article of the match's articles tab: the same article card as the V home list
 * (VHomeRecArticleItemVh, its layout and its binding), fed with the presenter's article.
 */
class NewVArticleItemVh private constructor(private val card: VHomeRecArticleItemVh) :
    BaseVh<NewVArticlePresenter>(card.itemView) {

    constructor(context: Context, parent: ViewGroup) : this(VHomeRecArticleItemVh(context, parent))

    override fun onBind(data: NewVArticlePresenter?, postion: Int) {
        card.onBind(data?.itemData?.let { HomeArticleItemPresenter(it) }, postion)
    }
}
