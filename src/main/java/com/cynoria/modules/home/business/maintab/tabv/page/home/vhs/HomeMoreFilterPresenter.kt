/*
 * A presenter whose base value starts as null; its filter model and click callback have private
 * setters, so only code inside this class can assign them.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VFilterModel

@RenderedViewHolder(VHomeMoreFilterItemVh::class)
class HomeMoreFilterPresenter protected constructor() : BaseSelfRefreshPresenter<String>(null) {

    var filterModel: VFilterModel? = null
        private set

    /**
     * Being lateinit, reading this before it is assigned throws.
     */
    lateinit var onLinearClick: (VFilterModel?) -> Unit
        private set
}
