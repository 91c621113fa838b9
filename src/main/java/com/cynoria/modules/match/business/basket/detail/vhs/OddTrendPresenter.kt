/*
 * Hands an OddTrendResp to the base presenter as the item data for OddTrendVh. It also exposes the
 * match base info, which may be null, as a public property.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.detail.model.OddTrendResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo

@RenderedViewHolder(OddTrendVh::class)
class OddTrendPresenter(resp: OddTrendResp, reverse: Boolean, val matchInfo: MatchSoccerBaseInfo?) :
    BaseSelfRefreshPresenter<OddTrendResp>(resp)
