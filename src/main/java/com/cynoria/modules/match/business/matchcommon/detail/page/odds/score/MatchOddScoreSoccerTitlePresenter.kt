/*
 * Carries no data. The annotation links this soccer header row to MatchOddScoreSoccerTitleVh,
 * which draws fixed labels.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.score

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchOddScoreSoccerTitleVh::class)
class MatchOddScoreSoccerTitlePresenter : BasePresenter<Any>(null)
