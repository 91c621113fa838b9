package com.cynoria.modules.home.business.maintab.tabrec.title

import com.cynoria.modules.home.business.maintab.tabrec.model.ListPageState

/**
 * A section title row of the recommend feed (RecPresenter2's createBigVItem/createBestItem/createOverseasItem).
 * RecTitlePresenter and RecTitleVh read it as a ListPageState: the title is lastArticleId, the sub title cursor,
 * the background colour totalCount, the background image pageIndex, and "show more" (the divider) hasMore.
 */
class RecTitleModel : ListPageState() {
    var title: String
        get() = lastArticleId
        set(value) { lastArticleId = value }

    var subTitle: String
        get() = cursor
        set(value) { cursor = value }

    var bgColor: Int
        get() = totalCount
        set(value) { totalCount = value }

    var bgImage: Int
        get() = pageIndex
        set(value) { pageIndex = value }

    var showMore: Boolean
        get() = hasMore
        set(value) { hasMore = value }
}
