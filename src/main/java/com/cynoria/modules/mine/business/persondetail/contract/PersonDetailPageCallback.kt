package com.cynoria.modules.mine.business.persondetail.contract

/**
 * 个人主页-页面回调
 */
interface PersonDetailPageCallback {

    /**页面选中*/
    fun onPageSelected2() {}

    /**设置是否还有更多数据*/
    fun setHasMore(hasMore: Boolean)

    /**页面不可见*/
    fun onPageUnselected()

    /**子页面加载完成*/
    fun onPageLoadFinished() {}
}
