/*
 * Serializable link between a match id and its home and away ConditionText entries. Gson maps the
 * fields by name.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ConditionDetail : Serializable {

    /**
     * match_id : 20250469739229
     * home_text : {"name":"马萨诸塞大学阿姆斯特","key":"name_home"}
     * away_text : {"name":"罗得岛大学","key":"name_away"}
     */

    var match_id: String? = null

    var home_text: ConditionText? = null

    var away_text: ConditionText? = null
}
