/*
 * MVP view contract the search presenter calls back: showHints fills the input hint and hot-match
 * tags, showHotMatches fills the result rows.
 */
package com.cynoria.modules.match.business.matchcommon.search

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.matchcommon.search.model.SearchHotMatchModel

interface MatchSearchView : BaseMvpContract.IMvpView {

    fun showHints(
        hint: String?,
        hotMatches: List<SearchHotMatchModel>?

    )

    fun showHotMatches(list: List<Any>)

}
