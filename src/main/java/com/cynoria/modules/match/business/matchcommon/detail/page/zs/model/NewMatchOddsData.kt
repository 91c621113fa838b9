package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep

// 赔率数据
@Keep
data class NewMatchOddsData(
    val book_count: Int,
    val book_list: List<NewMatchOddsBook>? = null,
    val change_info: ChangeInfo,
    val similar_change_info: SimilarChangeInfo? = null,
    val change_info_desc: String? = null
)
