package com.cynoria.modules.match.business.soccer.list.vhs

import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel

/**
 * 列表 item 回调
 */
interface ListItemConfig {
    fun onPresenterChanged(presenter: MatchSoccerItemPresenter?)

    /**
     * Called with the item's model, which may be null.
     */
    fun onItemUpdated(model: MatchSoccerModel?)

    /** An expandable row ([MatchSoccerItemPresenter.isExpandable]) was tapped. */
    fun onItemClick(model: MatchSoccerModel?) {}

    /** The bind-match page binds the row's match ([presenter]) to the group room, or unbinds it (null). */
    fun toggleGroupMatch(presenter: MatchSoccerItemPresenter?) {}
}
