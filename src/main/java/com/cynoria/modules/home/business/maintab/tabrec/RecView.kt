package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.home.business.maintab.tabbase.HomePageView
import com.cynoria.modules.home.business.maintab.tabrec.request.RecActivityResp

/**
 * Items are List<Any?>, so rows of different types share one list.
 */
interface RecView : HomePageView {
    fun showList(items: List<Any?>)
    fun showMoreList(items: List<Any?>)
    fun showActivity(respModel: RecActivityResp?)
}
