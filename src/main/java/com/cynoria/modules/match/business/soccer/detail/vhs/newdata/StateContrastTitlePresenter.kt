/*
 * Contrast title row presenter that only subclasses can construct. It holds a match info and a
 * title that start null and can only be assigned from inside this class.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

@RenderedViewHolder(StateContrastTitleVh::class)
class StateContrastTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<String>(null) {

    var matchInfo: MatchBaseInfoResponse? = null
        private set
    var title: String? = null
        private set

}
