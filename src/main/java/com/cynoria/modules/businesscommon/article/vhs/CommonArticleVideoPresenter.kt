/*
 * Article presenter for a video item that carries a scene tag, a second ArticleMarker listener and
 * a Long position, and reports playback changes through notifyStateChange.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(CommonArticleVideoVh::class)
class CommonArticleVideoPresenter(model: CommonArticleModel, val videoSceneTag: String?) :
    ArticlePresenter<CommonArticleModel>(model) {

    var listener2: ArticleMarker? = null
    var position: Long = 0

    /**
     * Passing true sends code 101 and passing false sends 102.
     */
    fun setPlaying(bool: Boolean) {
        if (bool) {
            notifyStateChange(101)
        } else {
            notifyStateChange(102)
        }
    }
}
