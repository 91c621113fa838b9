/*
 * Keep-annotated holder for a sport id and a match tab, both nullable strings.
 */
package com.cynoria.modules.businessbase.router

import androidx.annotation.Keep

@Keep
class JumpMatchModel {
    var sport_id: String? = null

    var match_tab: String? = null
}
