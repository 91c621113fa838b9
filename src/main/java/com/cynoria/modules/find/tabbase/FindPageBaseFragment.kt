/*
 * Base for Find-tab fragments: it builds analytics page names from the tab model and applies the
 * default RecyclerView setup to whatever list the subclass returns.
 */
package com.cynoria.modules.find.tabbase

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.main.service.model.CommonTabModel

abstract class FindPageBaseFragment : BaseEventFragment(), BaseMvpContract.IMvpView {

    private var tabModel: CommonTabModel? = null

    override fun getEventPageName(): String? {
        // A null tabModel makes the safe call yield null, whose toString() is "null", giving
        // page_find_tab_null.
        return "page_find_tab_${tabModel?.tab.toString()}"
    }

    override fun getEventPageId(): String? {
        return "发现_${tabModel?.tabName.toString()}"
    }

    abstract fun findRecyclerView(): RecyclerView?

    @CallSuper
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        findRecyclerView()?.setDefault()
    }
}
