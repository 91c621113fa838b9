/*
 * Holds an article response and the playback position of its video row. ArticleVideoPartVh writes
 * progress from its player listener and reads it when binding.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.cynoria.modules.home.business.video.model.CommonVideoModel

@RenderedViewHolder(ArticleVideoPartVh::class)
class VideoPartPresenter(
    articleModel: ArticleDetailResp?,
    videoModel: CommonVideoModel,
) : BaseSelfRefreshPresenter<ArticleDetailResp>(articleModel) {

    val article = articleModel
    var progress: Long = 0L

    fun notifyResume() {
        // While progress is still 0, no code is sent, so a video that never reported progress gets
        // no 101.
        if (progress > 0) {
            notifyStateChange(101)
        }
    }

    fun notifyPause() {
        notifyStateChange(102)
    }
}
