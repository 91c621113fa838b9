/*
 * Wraps a possibly null Tags value as self-refreshing item data for
 * PersonVideoPredictStatisticsVh.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.tabvideo.model.Tags

@RenderedViewHolder(PersonVideoPredictStatisticsVh::class)
class PersonVideoPredictStatisticsPresenter(tags: Tags?) :
	BaseSelfRefreshPresenter<Tags>(tags)
