/*
 * Presenter pairing one TournamentListResponse with the JumpUrlListener that TournamentListItemVh
 * calls on a row click.
 */
package com.cynoria.modules.data.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.data.business.model.TournamentListResponse

@RenderedViewHolder(TournamentListItemVh::class)
class TournamentListPresenter(val model: TournamentListResponse, val listener: JumpUrlListener)
    : BaseSelfRefreshPresenter<TournamentListResponse>(model)
