/*
 * Filter option group: a display name with its ConditionMatch entries.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
class ConditionModel{
    var name:String?=null        //赛事名称
    var list:List<ConditionMatch>?=null    //赛事信息
}
