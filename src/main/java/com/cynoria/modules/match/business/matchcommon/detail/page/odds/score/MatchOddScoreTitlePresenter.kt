/*
 * Carries no data. The annotation links this header row to MatchOddScoreTitleVh, which draws fixed
 * labels.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.score

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchOddScoreTitleVh::class)
class MatchOddScoreTitlePresenter : BasePresenter<Any>(null)
