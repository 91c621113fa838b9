/*
 * Named group of ConditionDetail entries with an id. Its fields carry no @SerializedName, so Gson
 * maps the keys name, id and match_ids directly.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
class ConditionMatch {
    /**
     * name : 基础信息
     * match_ids : [{"match_id":"20250424556910","home_text":{"name":"日乐","key":"name_home"},"away_text":{"name":"日事","key":"name_away"}},{"match_id":"20250456658987","home_text":{"name":"诺道朗有限公司","key":"name_home"},"away_text":{"name":"诺道朗有限公司乙组","key":"name_away"}}]
     */

    var name: String? = null
    var id: Int? = null

    /**
     * Each element is one match's home and away text, as in the sample in the comment above.
     */
    var match_ids: List<ConditionDetail>? = null
}
