/*
 * Contract for receiving the finished list of page rows.
 */
package com.cynoria.modules.match.business.basket.detail.page

interface BasketDetailDataListener {

    fun onDataLoaded(dataList: List<Any>)
}
