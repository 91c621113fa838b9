/*
 * Callback contract that receives the loaded condition list, or null otherwise.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import com.cynoria.modules.match.business.matchcommon.model.ConditionModel

interface ConditionView {
    fun showConditions(conditions: List<ConditionModel>?)
}
