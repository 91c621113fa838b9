/*
 * Renders one page of the overseas experts carousel as a vertical list. Each bind installs a
 * LinearLayoutManager and the holder's CommonSelfRefreshAdapter on the inner RecyclerView. It then
 * converts the page's HomeRecommendListModel entries into NewRecArticlePayPresenter rows and hands
 * them to the adapter.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.home.business.maintab.model.HomeRecommendListModel

class OverseasExpertsItemPageVh(context: Context, parent: ViewGroup):BaseVh<OverseasExpertsItemPagePresenter>(context, parent,R.layout.rec_overseas_experts_item_page_vh_layout) {

    var context:Context = context

    private var mAdapter = CommonSelfRefreshAdapter()


    /**
     * A null list yields an empty list, so the adapter is handed no rows rather than keeping the
     * previous page. Each entry's data must be a CommonArticleModel, because the as cast throws
     * ClassCastException otherwise.
     */
    private fun createItem(list: List<HomeRecommendListModel>?): List<Any> {
        val itemList = ArrayList<Any>()
        if (list == null) return itemList

        for (homeRecommendListModel in list) {
            val data = homeRecommendListModel.data as CommonArticleModel
            val itemPresenter = NewRecArticlePayPresenter(data,true)
            itemList.add(itemPresenter)
        }

        return itemList
    }

    override fun onBind(item: OverseasExpertsItemPagePresenter?, position: Int) {
        containerView.findViewById<RecyclerView>(R.id.rec_overseas_experts_page_recycle).layoutManager =LinearLayoutManager(context)
        containerView.findViewById<RecyclerView>(R.id.rec_overseas_experts_page_recycle).adapter = mAdapter

        mAdapter.setDataList(createItem(item?.getItemData()))
    }
}
