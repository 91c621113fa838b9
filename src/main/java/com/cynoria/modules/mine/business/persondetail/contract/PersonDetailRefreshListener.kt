package com.cynoria.modules.mine.business.persondetail.contract

/**
 * 个人主页-刷新监听
 */
interface PersonDetailRefreshListener {

    /**请求刷新*/
    fun onRefreshRequested()
}
