/*
 * Record feature row presenter with no fields and null row data, bound to NewDataRecordFeatureVh.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NewDataRecordFeatureVh::class)
class NewDataRecordFeaturePresenter : BaseSelfRefreshPresenter<Any>(null)
