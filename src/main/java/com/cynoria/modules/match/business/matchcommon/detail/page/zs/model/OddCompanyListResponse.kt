package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 赔率公司列表数据

@Keep
class OddCompanyListResponse(
    @SerializedName("book_list")
    val companyList: List<OddCompanyBean>? = null
)
