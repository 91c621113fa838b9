/*
 * Base for home tab pages: keeps the tab model given through setTab and builds analytics names
 * from it, sets up the subclass's content list on creation, and leaves the view callbacks empty so
 * subclasses override only what they use.
 */
package com.cynoria.modules.home.business.maintab.tabbase

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.main.service.model.CommonTabModel

abstract class HomePageBaseFragment : BaseEventChildPageFragment(), HomePageView {

    private var tabModel: CommonTabModel? = null

    fun setTab(tab: CommonTabModel) {
        this.tabModel = tab
    }

    //默认15分钟
    protected fun getCacheDurationMs(): Long = 15 * 60 * 1000

    override fun getEventPageName(): String? {
        return "page_home_tab_" + tabModel?.tab
    }

    override fun getEventPageId(): String? {
        return "首页_" + tabModel?.tabName
    }

    /**
     * Subclasses must call super so that setDefault reaches their content list.
     */
    @CallSuper
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        getContentRecyclerView()?.setDefault()
    }

    override fun showData(data: List<Any>?) {

    }

    override fun appendData(data: List<Any>?) {
    }

    // Pages that end their refresh themselves (the professor page) keep these empty.
    override fun finishRefresh(isSuccess: Boolean, loadAll: Boolean) {
    }

    override fun finishLoadMore(isSuccess: Boolean, loadAll: Boolean) {
    }

    abstract fun getContentRecyclerView(): RecyclerView?

}
