/*
 * Gson model for related content: user_other and match_other each map to a list of VHomeListModel,
 * which is null when its field is missing, with private setters.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel

/*
  * 其他内容模型
  * */
@Keep
class VArticleOtherResponse {
    @SerializedName("user_other")
    var userOther: MutableList<VHomeListModel>? = null
        private set

    @SerializedName("match_other")
    var matchOther: MutableList<VHomeListModel>? = null
        private set
}
