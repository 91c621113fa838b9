/*
 * Holds a GroupViewRecordModel as item data for GroupRecordItemVh, together with an itemClick
 * callback that takes a nullable string.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.group.model.GroupViewRecordModel

@RenderedViewHolder(value = GroupRecordItemVh::class)
class GroupRecordItemPresenter constructor(
    model: GroupViewRecordModel, val itemClick: (String?) -> Unit
) : BaseSelfRefreshPresenter<GroupViewRecordModel>(model) {
}
