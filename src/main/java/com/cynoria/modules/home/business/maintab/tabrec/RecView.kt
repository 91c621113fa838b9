/*
 * Routes list display calls to renderView and appendView, removing null entries with filterNotNull
 * first, so implementers only receive non-null items. showList goes to renderView and showMoreList
 * goes to appendView. showActivity passes the activity response, even when it is null, on to
 * showActivityConfig.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePageView
import com.cynoria.modules.home.business.maintab.tabrec.request.RecActivityResp
import com.scwang.smartrefresh.layout.SmartRefreshLayout

interface RecView : HomePageView {
    fun showList(items: List<Any?>) = renderView(items.filterNotNull())
    fun showMoreList(items: List<Any?>) = appendView(items.filterNotNull())
    fun showActivity(respModel: RecActivityResp?) = showActivityConfig(respModel)

    // The names NewPageRecFragment implements.
    fun getRefreshLayout(): SmartRefreshLayout?
    fun showActivityConfig(resp: RecActivityResp?)
    fun renderView(list: List<Any>)
    fun appendView(list: List<Any>)
}
