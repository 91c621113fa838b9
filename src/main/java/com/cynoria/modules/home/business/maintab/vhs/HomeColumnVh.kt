/*
 * Shows a row of home columns as a five-span grid of HomeColumnBeanVh tiles. onBind wraps each
 * HomeColumnBean in a HomeColumnMorePresenter. When there are more than five columns, it keeps the
 * first four and adds a "more" tile.
 */
package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean
import kotlinx.android.synthetic.main.home_column_layout.*

class HomeColumnVh(val context: Context, parent: ViewGroup) : BaseVh<HomeColumnListPresenter>(context, parent, R.layout.home_column_layout) {
    private var columnAdapter: CommonSelfRefreshAdapter? = null
    override fun onBind(t: HomeColumnListPresenter?, position: Int) {
        // A new adapter and layout manager are created on every bind, so no data from an earlier
        // bind is carried over.
        columnAdapter = CommonSelfRefreshAdapter()
        homeColumnRecycleView.adapter = columnAdapter
        homeColumnRecycleView.layoutManager = GridLayoutManager(context, 5)

        val data = arrayListOf<HomeColumnMorePresenter>()

        // More than five columns: show the first four and a "more" tile
        val l = t?.itemData
        if (l.isNullOrEmpty().not() && l!!.size > 5) {
            // With 7 columns, indices 0 to 3 are added and the "more" tile becomes the fifth
            // entry. With exactly 5, the else branch adds all five.
            for (l in 0..3) {
                data.add(HomeColumnMorePresenter(t?.itemData!![l]))
            }

            data.add(HomeColumnMorePresenter(HomeColumnBean(), true))
        } else {
            // A null list yields an empty grid.
            l?.forEach { data.add(HomeColumnMorePresenter(it)) }
        }

        columnAdapter?.setDataList(data)
    }
}
