/*
 * String keys for the match categories, plus the soccer and basketball support ids, which are kept
 * as strings rather than numbers.
 */
package com.cynoria.modules.match.business.matchcommon

import androidx.annotation.Keep

@Keep
object MatchConsts {
    const val MATCH_ELE_SOCCER = "ele_football"
    const val MATCH_ELE_BASKETBALL = "ele_basketball"
    const val MATCH_TRADITION_SOCCER = "football"
    const val MATCH_TRADITION_BASKETBALL = "basketball"
    const val MATCH_HOT = "hot_match"

    const val MATCH_SUPPORT_ID_SOCCER = "1"
    const val MATCH_SUPPORT_ID_BASKET = "2"
}
