/*
 * Hands a MatchTotalScoreResp to the base presenter as the item data that MatchTotalScoreVh
 * renders, adding no state of its own.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.detail.model.MatchTotalScoreResp

@RenderedViewHolder(MatchTotalScoreVh::class)
class MatchTotalScorePresenter(resp: MatchTotalScoreResp, reverse: Boolean) :
    BaseSelfRefreshPresenter<MatchTotalScoreResp>(resp)
