/*
 * Shows the material library as an expandable list of groups with child categories. A pull to
 * refresh, also started automatically on entry, calls the presenter's start method. The presenter
 * returns its results through showMaterials, which ends the refresh and switches between the list
 * and an empty layout. Tapping a child opens the tournament list for that category. The presenter
 * is attached in initAfterCreate and destroyed with the fragment.
 */
package com.cynoria.modules.data.business.pages

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.category.navigation.MaterialRouter
import com.cynoria.modules.data.business.material.MaterialExpandableAdapter
import com.cynoria.modules.data.business.model.DataMaterialDetailBean
import com.cynoria.modules.data.business.model.DataMaterialResponse
import com.cynoria.modules.data.business.mvp.DataMaterialPresenter
import com.cynoria.modules.data.business.mvp.DataMaterialView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class DataMaterialFragment : BaseEventChildPageFragment(), DataMaterialView {

    /**
     * Nullable because the adapter needs a context and is only built in initAfterCreate.
     */
    private var materialAdapter: MaterialExpandableAdapter? = null
    private val presenter = DataMaterialPresenter()

    override fun getLayoutId(): Int {
        return R.layout.data_material_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        materialAdapter = MaterialExpandableAdapter(context!!)
        view!!.findViewById<ExpandableListView>(R.id.dataMaterialListView).setAdapter(materialAdapter)

        // The presenter is attached and the refresh listener registered before autoRefresh, so the
        // automatic first refresh reaches presenter.start.
        presenter.attachView(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.dataMaterialRefreshLayout)
            .setOnRefreshListener { onRefreshRequested() }

        view!!.findViewById<SmartRefreshLayout>(R.id.dataMaterialRefreshLayout).autoRefresh()

        view!!.findViewById<ExpandableListView>(R.id.dataMaterialListView).setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            onChildClicked(parent, v, groupPosition, childPosition, id)
        }
    }

    private fun onRefreshRequested() {
        presenter.start()
    }

    private fun onChildClicked(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // Casts the child to DataMaterialDetailBean, so the adapter's children must be of that
        // type.
        val model =
            materialAdapter?.getChild(groupPosition, childPosition) as DataMaterialDetailBean
        MaterialRouter.openTournamentList(activity, model.categoryId, model.categoryName)
        // Returning true marks the click as handled by this listener.
        return true
    }

    override fun showMaterials(responses: List<DataMaterialResponse>?) {
        view!!.findViewById<SmartRefreshLayout>(R.id.dataMaterialRefreshLayout).finishRefresh()
        // A null or empty response shows the empty layout and hides the list, leaving the
        // adapter's previous data in place.
        if (!responses.isNullOrEmpty()) {
            view!!.findViewById<View>(R.id.dataMaterialEmptyLayout).visibility = View.GONE
            view!!.findViewById<ExpandableListView>(R.id.dataMaterialListView).visibility =
                View.VISIBLE
            materialAdapter?.setData(responses)
            // The first group is expanded after every successful load, so its children are visible
            // at once.
            view!!.findViewById<ExpandableListView>(R.id.dataMaterialListView).expandGroup(0)
        } else {
            view!!.findViewById<View>(R.id.dataMaterialEmptyLayout).visibility = View.VISIBLE
            view!!.findViewById<ExpandableListView>(R.id.dataMaterialListView).visibility =
                View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun getEventPageId(): String? {
        return "数据_足球资料库"
    }

    override fun getEventPageName(): String? {
        return "page_data_tab_football_data"
    }
}
