/*
 * Declares what a filter popup asks of its host: the filter option list for a given key, and a
 * predicate that decides locally whether one match, possibly null, passes.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview

import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

import java.util.ArrayList

interface MatchFilterDataSource {

    /**
     * 获取筛选按钮
     */
    fun getFilterList(key: String): ArrayList<MatchFilterListModel>

    /**
     * 实现本地筛选操作
     */
    fun matchesFilter(match: CommonMatchModel?): Boolean
}
