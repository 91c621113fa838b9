/*
 * Callbacks the search presenter uses to deliver the hint reply and the result rows to the screen.
 */
package com.cynoria.modules.home.business.maintab.search

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.home.business.maintab.search.model.HomeSearchHintResponse

interface HomeSearchView : BaseMvpContract.IMvpView{

    fun showHintResponse(response: HomeSearchHintResponse?)

    fun showResults(list: List<Any>)

}
