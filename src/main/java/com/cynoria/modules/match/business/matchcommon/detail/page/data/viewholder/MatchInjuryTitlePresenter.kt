/*
 * Stateless presenter for the injury section title; it only passes null to BasePresenter.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchInjuryTitleVh::class)
class MatchInjuryTitlePresenter : BasePresenter<Any>(null)
