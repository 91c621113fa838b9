/*
 * Backs an article's matches row and tracks whether its match is collected. On bind it registers
 * with MatchCollectManager under the first match's id, and it removes that registration on unbind.
 * collectState changes either through the manager callback or through updateCollectState, and both
 * paths call refreshSelf. The click listener is only stored here for the view holder to use.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.LiaoMatchInfo
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.cynoria.modules.home.business.maintab.tabv.view.PredictClickListener
import com.cynoria.modules.match.business.matchcommon.util.CollectListener
import com.cynoria.modules.match.business.matchcommon.util.MatchCollectManager

@RenderedViewHolder(VArticleMatchVh::class)
class ArticleMatchPresenter(
    val detailInfo: VArticleDetailBaseInfo,
    matches: List<LiaoMatchInfo>
) : BaseSelfRefreshPresenter<List<LiaoMatchInfo>>(matches), CollectListener {

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // With an empty list, getOrNull(0) returns null, so null is passed as the key; unbind does
        // the same.
        MatchCollectManager.instanceLazy.addListener(itemData.getOrNull(0)?.baseInfo?.matchId, this)
    }

    var collectState: Int? = null
        private set
    var clickListener: PredictClickListener? = null
        private set

    /**
     * The id argument is not compared, so any callback sets the state.
     */
    override fun onCollectChanged(id: String, state: Int) {
        collectState = state
        refreshSelf()
    }

    fun updateCollectState(state: Int) {
        collectState = state
        refreshSelf()
    }

    fun bindClickListener(click: PredictClickListener) {
        clickListener = click
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchCollectManager.instanceLazy.removeListener(itemData.getOrNull(0)?.baseInfo?.matchId, this)
    }
}
