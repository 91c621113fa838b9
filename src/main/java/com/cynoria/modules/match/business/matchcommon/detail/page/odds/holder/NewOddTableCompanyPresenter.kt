/*
 * Presenter for a NewOddTableCompanyItemVh row. Its item data is a NewMatchOddsBook, and it keeps
 * the oddType the row is shown for.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

@RenderedViewHolder(NewOddTableCompanyItemVh::class)
class NewOddTableCompanyPresenter(
    item: NewMatchOddsBook,
    val oddType: OddType,
    reverse: Boolean?
) : BaseSelfRefreshPresenter<NewMatchOddsBook>(item) {


}
