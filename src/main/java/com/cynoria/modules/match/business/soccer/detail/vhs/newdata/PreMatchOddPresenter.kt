/*
 * Pre-match odds row presenter holding the odds list, a sport id and a nullable reverse flag. The
 * row data is null, and a mutable selected index refreshes the row when it is set.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataPreMatchOdd

@RenderedViewHolder(PreMatchOddVh::class)
class PreMatchOddPresenter(
    val dataList: List<NativeDataPreMatchOdd>?,
    val sportId: String?,
    val reverse: Boolean?,
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Null means no selection. Each set stores the value before calling refreshSelf, so the
     * refresh reads the new index.
     */
    var selectedIndex: Int? = null
        set(value) {
            field = value
            this.refreshSelf()
        }
}
