/*
 * Optional win/draw/loss breakdown with its update-time text, kept intact under shrinking by
 * @Keep.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep

@Keep
data class SimilarChangeInfo(
    val list: SimilarChangeInfoList? = null,
    val update_time_desc: String? = null
)
