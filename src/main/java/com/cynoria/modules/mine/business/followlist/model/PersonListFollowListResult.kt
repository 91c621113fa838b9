package com.cynoria.modules.mine.business.followlist.model

import androidx.annotation.Keep
import com.cynoria.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.google.gson.annotations.SerializedName

/** One page of a user list (followers, likers): the users of the page. */
@Keep
class PersonListFollowListResult {
    @SerializedName("list")
    var list: List<CommonUserTrendModel>? = null
}
