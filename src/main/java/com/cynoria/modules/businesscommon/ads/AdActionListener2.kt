package com.cynoria.modules.businesscommon.ads

/**
 * Callbacks for an ad item's display and click events.
 */
interface AdActionListener2 {
    //广告展示
    fun onAdShown() {}
    /**
     * 广告被点击
     */
    fun onAdClicked() = onAdClick()

    /** The article page's names: a click, and a close. */
    fun onAdClick() {}

    fun onAdClose() {}
}
