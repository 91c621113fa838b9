/*
 * Company selector title row presenter. companyBooks turns a null book list into an empty one, so
 * readers always get a list. The click callback receives a nullable index and the list, and the
 * selected index refreshes the row.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean

@RenderedViewHolder(NewDataSelectCompanyTitleVh::class)
class SelectCompanyTitlePresenter(
    val books: List<OddCompanyBean>?,
    val companyClick: (index: Int?, dataList: List<OddCompanyBean>) -> Unit,
) : BaseSelfRefreshPresenter<Any>(null) {
    // the names the holder reads
    val companyBooks: List<OddCompanyBean> get() = books ?: emptyList()
    val companyClickListener get() = companyClick


    /**
     * Null means no company is selected. Each assignment stores the value first and then calls
     * refreshSelf.
     */
    var selectedCompanyIndex: Int? = null
        set(value) {
            field = value
            this.refreshSelf()
        }


}
