/*
 * Gson model of a web page's share request. The shareTypeArray ids, matched against the TYPE_
 * constants, choose which share actions ShareLauncher builds and in what order.
 */
package com.cynoria.modules.platform.share.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.platform.share.model.BaseShareResponse

@Keep
class CommonWebShareModel {
    /**
     * ShareLauncher skips any id in typeList that is not one of these seven constants.
     */
    companion object {
        const val TYPE_WECHAT: Int = 1
        const val TYPE_WECHAT_COMMENTS: Int = 2
        const val TYPE_WEIBO: Int=3
        const val TYPE_REPORT: Int = 4
        const val TYPE_COPY_LINK: Int = 5
        const val TYPE_TO_PREVIEW: Int = 6
        const val TYPE_SAVE_PIC: Int = 7
    }

    @SerializedName("report")
    var reportModel: CommonShareReportModel? = null

    @SerializedName("shareJson")
    var shareParams: BaseShareResponse? = null

    @SerializedName("shareTypeArray")
    var typeList: MutableList<Int>? = null

}
