/*
 * HomeArticleLiaoModel extended with lzc_info match period data and a prize count. It is the class
 * mapped to the dv_lzc_article style.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@Keep
class VLzcArticleModel : HomeArticleLiaoModel() {
    @SerializedName("lzc_info")
    val lzcInfo: LzcMatchInfo? = null

    @SerializedName("prize_count")
    val priceCount: Int? = null
}
