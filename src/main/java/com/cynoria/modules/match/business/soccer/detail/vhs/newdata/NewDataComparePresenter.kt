/*
 * A data-comparison row drawn by NewDataCompareVh: the compare model is the row data, editClick is
 * passed in for the holder, and the filter options stay null until updateEditInfo runs.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataCompareModel
import com.cynoria.modules.match.business.soccer.detail.model.StatFilterOptions

@RenderedViewHolder(NewDataCompareVh::class)
class NewDataComparePresenter(
    info: NativeDataCompareModel?, val editClick: () -> Unit,
) : BaseSelfRefreshPresenter<NativeDataCompareModel>(info) {

    var editInfo: StatFilterOptions? = null
        private set

    /**
     * The options are stored before refreshSelf, so the redraw reflects the new filter; only a
     * non-null value can be passed here.
     */
    fun updateEditInfo(editInfo: StatFilterOptions) {
        this.editInfo = editInfo
        refreshSelf()
    }

}
