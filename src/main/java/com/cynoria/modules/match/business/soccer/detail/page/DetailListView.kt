/*
 * Contract for a view that receives a match list and a detail list to display.
 */
package com.cynoria.modules.match.business.soccer.detail.page

interface DetailListView {
    fun showMatchItems(list: List<Any>)
    fun showDetailItems(items: List<Any>)
}
