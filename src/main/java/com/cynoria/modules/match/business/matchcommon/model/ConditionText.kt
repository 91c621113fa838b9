/*
 * Serializable two-line text holder; both rows are nullable and start null.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ConditionText: Serializable {
    var first_row: String? = null
    var second_row: String? = null
}
