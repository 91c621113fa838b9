/*
 * A placeholder row for an empty battle section, drawn by NewDataBattleEmptyVh, with no data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NewDataBattleEmptyVh::class)
class NewDataBattleEmptyPresenter(

) : BaseSelfRefreshPresenter<Any>(null) {

}
