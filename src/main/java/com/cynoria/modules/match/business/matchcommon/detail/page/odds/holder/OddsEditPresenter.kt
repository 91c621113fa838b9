/*
 * Backs an editable odds-book row whose check state can be changed in place; callback takes an
 * Int.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook

@RenderedViewHolder(OddsEditItem::class)
class OddsEditPresenter(info: NewMatchOddsBook?, val callback:(Int)->Unit) :
    BaseSelfRefreshPresenter<NewMatchOddsBook>(info){
    fun updateCheck(check:Boolean){
        // Needs non-null item data even though info may be null; the flag is written before
        // refreshSelf, so the refresh sees the new value.
        getItemData().isCheck =  check
        refreshSelf()
    }
}
