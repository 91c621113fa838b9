/*
 * View contract the commentary presenter drives: it ends refresh and load-more states, replaces or
 * appends commentary rows, and shows index rows.
 */
package com.cynoria.modules.match.business.soccer.detail.page.commentary

import com.cynoria.core.construct.mvp.BaseMvpContract

interface CommentaryView : BaseMvpContract.IMvpView {

    fun finishRefresh(success: Boolean, hasMore: Boolean)

    fun finishLoadMore(success: Boolean, hasMore: Boolean)

    fun showIndexItems(list: List<Any>)

    fun setItems(list:List<Any>?)

    fun addItems(list: List<Any>?)
}
