/*
 * Binds one SimilarChangeInfo entry to OddsSoccerSimilarChangeItemVH, together with its odd type
 * and sport.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.SimilarChangeInfo

/**
 * reverse is nullable, so the holder sees three states (true, false and null), unlike the plain
 * Boolean flags on other rows.
 */
@RenderedViewHolder(OddsSoccerSimilarChangeItemVH::class)
class OddsSoccerSimilarChangePresenter(
    info: SimilarChangeInfo,
    val oddType: OddType,
    val sportId:String,
    val reverse:Boolean?
) : BaseSelfRefreshPresenter<SimilarChangeInfo>(info)
