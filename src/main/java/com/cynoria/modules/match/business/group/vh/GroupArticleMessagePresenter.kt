/*
 * Backs a group chat message that carries a paid article and keeps its shown title in step with
 * article updates. While the item is bound to the self-refresh adapter, the listener is registered
 * with the shared article manager under the message's article id. Unbinding removes it again.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.group.contract.ArticleUpdateListener
import com.cynoria.modules.match.business.group.contract.GroupInMatchArticleManager
import com.cynoria.modules.match.business.group.model.ChatMessageUserModel
import com.cynoria.modules.match.business.group.model.GroupArticleBaseInfo
import com.cynoria.modules.match.business.group.model.GroupArticleTitleModel
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.group.model.GroupModel

@RenderedViewHolder(value = GroupChatMessageItemVh::class)
class GroupArticleMessagePresenter constructor(
    val showTime: String?, isHistoryMsg: Boolean?, val groupInfo: GroupModel?,
    msg: GroupChatMessageModel,
    val clickPayArticle: (GroupArticleBaseInfo?) -> Unit,
    val clickAvatar: (ChatMessageUserModel) -> Unit
) : BaseSelfRefreshPresenter<GroupChatMessageModel>(msg) {

    // Takes over the new title when the manager reports an update for this message's article
    private val articleListener = object : ArticleUpdateListener {
        override fun onArticleUpdated(model: GroupArticleTitleModel?) {
            // The match is on article id. A null model passes only when this message has no
            // article id either.
            if (model?.articleId == itemData.content?.article_info?.base_info?.article_id) {
                // The title is written into the item data before the refresh is requested, so the
                // refresh reads the new value.
                itemData.content?.article_info?.base_info?.title = model?.title
                refreshSelf()
            }
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // This registers after the base bind. The same listener instance goes to unregister, so it
        // must stay one object per presenter.
        GroupInMatchArticleManager.getLazyInstance()
            .registerListener(
                itemData.content?.article_info?.base_info?.article_id, articleListener
            )
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        GroupInMatchArticleManager.getLazyInstance()
            .unregisterListener(
                itemData.content?.article_info?.base_info?.article_id, articleListener
            )
    }
}
