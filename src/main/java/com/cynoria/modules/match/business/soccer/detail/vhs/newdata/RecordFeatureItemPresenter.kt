/*
 * Numbered row presenter for one match feature record; the record becomes the row data and may be
 * null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchFeatureModel

@RenderedViewHolder(RecordFeatureItemVh::class)
class RecordFeatureItemPresenter(val row: Int, record: MatchFeatureModel?) :
    BaseSelfRefreshPresenter<MatchFeatureModel>(record)
