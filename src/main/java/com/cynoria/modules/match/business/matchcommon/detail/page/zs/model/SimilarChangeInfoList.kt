/*
 * Win, draw and loss values as non-null strings, which @Keep preserves under shrinking.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep

@Keep
data class SimilarChangeInfoList(
    val draw: String,
    val loss: String,
    val win: String
)
