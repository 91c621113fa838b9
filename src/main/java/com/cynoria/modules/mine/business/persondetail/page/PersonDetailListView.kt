/*
 * Declares the view contract for a paged person detail list: a first page, appended pages, a
 * load-more switch and a display combining two lists.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface PersonDetailListView : BaseMvpContract.IMvpView {
    fun showFirstPage(list: List<Any>)
    fun appendPage(list: List<Any?>)
    /**
     * By default this delegates to setRefreshEnabled, so an implementer only has to supply that
     * method.
     */
    fun setLoadMoreEnabled(enabled: Boolean) = setRefreshEnabled(enabled)
    /** The collect page's name of [setLoadMoreEnabled]. */
    fun setRefreshEnabled(enabled: Boolean)
    fun showCombinedData(list1: List<Any?>, list2: List<Any>)
}
