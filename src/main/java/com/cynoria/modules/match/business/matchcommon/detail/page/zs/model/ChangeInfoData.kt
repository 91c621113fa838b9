/*
 * Gson model for one change entry: an optional type plus constant, down and up values.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep

@Keep
data class ChangeInfoData(
    val change_type: String? = null,
    val constant: String,
    val down: String,
    val up: String,
)
