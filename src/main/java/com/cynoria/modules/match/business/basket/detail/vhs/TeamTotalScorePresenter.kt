/*
 * Wraps a TeamTotalScoreResp as the item data that TeamTotalScoreVh reads in onBind; no other
 * state is kept here.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.detail.model.TeamTotalScoreResp

@RenderedViewHolder(TeamTotalScoreVh::class)
class TeamTotalScorePresenter(resp: TeamTotalScoreResp, reverse: Boolean) :
    BaseSelfRefreshPresenter<TeamTotalScoreResp>(resp)
