/*
 * View contract for search: it shows an empty state or a list of result items.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract

interface SearchDataMaterialView : BaseMvpContract.IMvpView {

    fun showEmpty2()

    fun showResults(it: List<Any>)

}
