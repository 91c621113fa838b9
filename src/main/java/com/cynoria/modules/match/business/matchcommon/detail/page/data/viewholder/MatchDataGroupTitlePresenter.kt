/*
 * Presenter whose only state is a nullable group title fixed at construction; it carries no other
 * data.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchDataGroupTitleVh::class)
class MatchDataGroupTitlePresenter(val title: String?) : BasePresenter<Any>(null)
