/*
 * Keeps the list model passed to the base presenter, plus a separate items buffer that starts
 * empty and is filled only by replaceItems, which also clears the isRefresh flag.
 */
package com.cynoria.modules.find.tabvideo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel

@RenderedViewHolder(VideoOtherRecAnchorVh::class)
class VideoOtherRecAnchorListPresenter(info: List<VideoRecMatchModel>?, private var isRefresh: Boolean) : BaseSelfRefreshPresenter<List<VideoRecMatchModel>>(info) {

    private val items = ArrayList<VideoRecMatchModel>()

    fun getItems(): ArrayList<VideoRecMatchModel> {
        return items
    }

    fun isRefreshing(): Boolean {
        return isRefresh
    }

    /**
     * Clearing first means a null list leaves the buffer empty, and refreshSelf runs last so the
     * holder reads the new items.
     */
    fun replaceItems(list: List<VideoRecMatchModel>?) {
        getItems().clear()
        if (list != null) {
            getItems().addAll(list)
        }
        isRefresh = false
        refreshSelf()
    }
}
