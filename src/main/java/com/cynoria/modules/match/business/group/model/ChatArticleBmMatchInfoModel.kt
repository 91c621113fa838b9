/*
 * Groups a tournament, base info, an image and a tag for one match. All of them start null, and
 * all are mutable except hitImg.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.home.business.maintab.model.LiaoMatchBaseInfo
import com.cynoria.modules.home.business.maintab.model.LiaoMatchTournamentInfo
import com.cynoria.modules.home.business.maintab.model.VTag

@Keep
class ChatArticleBmMatchInfoModel {

    //赛事名称
    var tournament: LiaoMatchTournamentInfo? = null

    var base_info: LiaoMatchBaseInfo? = null

    /**
     * Only this field is renamed: the JSON key hit_img fills hitImg, while the other fields keep
     * their own names.
     */
    @SerializedName("hit_img")
    val hitImg: CommonImageModel? = null

    var play_tag: VTag? = null
}
