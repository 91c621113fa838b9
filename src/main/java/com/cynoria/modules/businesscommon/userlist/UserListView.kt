/*
 * Presenter results for first page, appended page or failures; isEnd true keeps load-more
 * available.
 */
package com.cynoria.modules.businesscommon.userlist

import com.cynoria.core.construct.mvp.BaseMvpContract

interface UserListView : BaseMvpContract.IMvpView {

    fun showFirstPage(list: List<Any>?, isEnd: Boolean)

    fun showFirstPageError(list: List<Any>?)

    fun appendPage(list: List<Any>?, isEnd: Boolean)

    fun showLoadMoreError()

}
