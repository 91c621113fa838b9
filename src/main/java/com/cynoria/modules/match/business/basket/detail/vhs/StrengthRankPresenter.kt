/*
 * Hands a StrengthRankResp to the base presenter as the item data that StrengthRankVh renders,
 * adding no state of its own.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.detail.model.StrengthRankResp

@RenderedViewHolder(StrengthRankVh::class)
class StrengthRankPresenter(resp: StrengthRankResp, reverse: Boolean) :
    BaseSelfRefreshPresenter<StrengthRankResp>(resp)
