/*
 * Wraps the selected tab key, read from either tab or default_tab, and the list of tab entries. It
 * also holds string keys for detail, home, order and expert-page tabs that callers match against
 * tab values.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonTabResponse(
    @SerializedName("tab", alternate = ["default_tab"])
    var tab: String? = null,
    @SerializedName("list")
    var list: MutableList<CommonTabModel>? = null,
) {
    companion object {
        //比赛详情页tab
        const val DETAIL_TAB_LIVE = "live"
        const val DETAIL_TAB_DATA = "data" //数据
        const val DETAIL_TAB_NEW_DATA = "new_data" //新数据
        const val DETAIL_TAB_CHAT = "chat"
        const val DETAIL_TAB_LINEUP = "lineUp" //阵容
        const val DETAIL_TAB_ARTICLE = "article"
        const val DETAIL_TAB_ODDS = "odds" //赔率
        const val DETAIL_TAB_REPORT = "report" //报告
        const val DETAIL_TAB_AI = "ai" //AI
        const val DETAIL_TAB_CORNER = "corner" //角球
        /**
         * Equals DETAIL_TAB_CHAT, and DETAIL_TAB_GROUP_ARTICLE equals DETAIL_TAB_ARTICLE, so the
         * string alone cannot tell them apart.
         */
        const val DETAIL_TAB_GROUP_CHAT = "chat" //群消息tab
        const val DETAIL_TAB_GROUP_ARTICLE = "article" // 群文章tab
        const val DETAIL_TAB_GROUP_MASTER = "gm" //群大师tab
        //首页tab
        const val HOME_TAB_ARTICLE = "article"
        const val HOME_TAB_DATA = "data"
        const val HOME_TAB_SHOP = "shop"
        const val HOME_TAB_EXPLODE = "explode"
        const val HOME_TAB_MY = "my"
        const val HOME_TAB_MATCH = "match"
        //订单下单方式
        const val ORDER_PLAN = "1"
        const val ORDER_GIFT = "2"
        const val ORDER_SHOP = "shop"
        //大神主页
        const val PERSON_ARTICLE = "article" //文章
        const val PERSON_VIDEO = "video" //视频
    }
}
