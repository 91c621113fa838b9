/*
 * Presenter for a list item holding styled text as a SpannableStringBuilder, bound by annotation
 * to the VLzcPredictCenterVh view holder.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.text.SpannableStringBuilder
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VLzcPredictCenterVh::class)
class LzcPredictCenterPresenter(sp: SpannableStringBuilder) :
    BaseSelfRefreshPresenter<SpannableStringBuilder>(sp)
