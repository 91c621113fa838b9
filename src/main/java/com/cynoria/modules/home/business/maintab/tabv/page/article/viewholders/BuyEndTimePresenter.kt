/*
 * Hands the end-time string to VArticleBuyEndTimePartVh, both as item data and as the buyEndTime
 * field.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VArticleBuyEndTimePartVh::class)
class BuyEndTimePresenter(val buyEndTime: String) :
    BaseSelfRefreshPresenter<String>(buyEndTime)
