/*
 * Shows the current sort option and opens the ranking chooser. The layout is hidden when there is
 * no sort data. The label takes its name from the entry whose type equals sortName. A click passes
 * the full list and the current sortName to the listener.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class DiscoveryProfessorSortVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryProfessorSortPresenter>(
    context,
    parent,
    R.layout.discovery_professor_sort_item_layout
) {
    override fun onBind(presenter: DiscoveryProfessorSortPresenter?, position: Int) {
        val sortData = presenter?.itemData
        // Both null and an empty list hide the whole sort layout with GONE.
        if (sortData == null || sortData.isEmpty()) {
            containerView.findViewById<LinearLayout>(R.id.professorSortLayout).visibility =
                View.GONE
        } else {
            containerView.findViewById<LinearLayout>(R.id.professorSortLayout).visibility =
                View.VISIBLE
            // If no entry matches, the label keeps its earlier text. If several entries match, the
            // last one wins.
            presenter!!.itemData?.forEach {
                if (it.type == presenter.sortName) {
                    containerView.findViewById<TextView>(R.id.professorSortType).text = it.name
                }
            }
            // The click listener is attached only when sort data is present. It sends the full
            // list so that the chooser can show every option.
            itemView.setIntervalClickListener {
                presenter.listener?.showProfessorRank(
                    presenter.itemData,
                    presenter.sortName
                )
            }
        }
    }
}
