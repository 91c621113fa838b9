/*
 * Shows the conditions the presenter loads, one ConditionFilterItemView per ConditionModel, with
 * each condition's match_ids trimmed to the ids already selected for the current filter list. At
 * most one condition id is selected at a time; toggling an item updates the id and its match list,
 * then redraws every item. Submit hands the recorded details to popFilterView and closes the
 * screen.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.model.ConditionDetail
import com.cynoria.modules.match.business.matchcommon.model.ConditionModel
import com.cynoria.modules.match.business.matchcommon.view.ConditionFilterItemView
import kotlinx.android.synthetic.main.match_condition_filter_fragment_layout.*

class MatchConditionFilterFragment : BaseFragment(), ConditionView {

    // -1 means no condition is selected. It is loaded from popFilterView in showConditions and set
    // back to -1 when an item is deselected.
    private var selectedMatchId: Int? = -1
    // Keyed by condition id. The toggle callback clears it before adding, so after any toggle it
    // holds at most one entry, and only when the chosen condition has match ids.
    private var selectedDetails = hashMapOf<Int, List<ConditionDetail>>()

    // Gives every item view the current id so each redraws its own selected state.
    private fun refreshSelection() {
        var childCount = matchConditionContainer.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                when (val child = matchConditionContainer.getChildAt(index)) {
                    is ConditionFilterItemView -> {
                        child.setNewSelected(
                            selectedMatchId
                        )
                    }
                }
            }
        }
    }

    override fun showConditions(data: List<ConditionModel>?) {
        if (isUnSafeState()) {
            return
        }
        dismissLoadingFloatDialog()
        // The old views are removed before the early returns below, so missing selection data
        // leaves the container empty.
        matchConditionContainer.removeAllViews()
        val selectedConditions = MatchConditionFilterActivity.selectedConditions
        if (selectedConditions == null || selectedConditions.isEmpty()) {
            return
        }
        if (MatchConditionFilterActivity.filterList == null) {
            return
        }
        // The match ids already selected under this filter list's name. If the name has no entry
        // this is null and every match id below is dropped.
        val selectedIds =
            selectedConditions[MatchConditionFilterActivity.filterList!!.name]
        val selectedModel = MatchConditionFilterActivity.popFilterView
        selectedMatchId = selectedModel?.getConditionIndex()
        data?.forEach {
            it.list?.forEach {
                // Keeps only the selected ids, e.g. selected {a, c} with match_ids a, b, c leaves
                // a, c. The trimmed list replaces match_ids on the model itself.
                val newSon = it.match_ids?.mapNotNull { son ->
                    if (selectedIds?.contains(son.match_id) == true) {
                        son
                    } else null
                }?.toMutableList()
                it.match_ids = newSon
                // Restores the detail list of the previously chosen condition, but only if
                // anything is left after trimming.
                if (it.id == selectedMatchId) {
                    if (it.match_ids?.isNotEmpty() == true) {
                        selectedDetails[selectedMatchId!!] = it.match_ids!!
                    }
                }
            }
            matchConditionContainer.addView(
                ConditionFilterItemView(
                    requireContext()
                ).apply {
                    // Tapping an item replaces the single selection, or clears it on deselect,
                    // then redraws all items.
                    setViewData(it, selectedMatchId) { model, selected ->
                        selectedDetails.clear()
                        if (selected) {
                            selectedMatchId = model?.id
                            if (selectedMatchId != null) {
                                model?.match_ids?.let {
                                    if (it.isNotEmpty()) {
                                        selectedDetails[selectedMatchId!!] = it
                                    }
                                }
                            }
                        } else {
                            selectedMatchId = -1
                        }
                        refreshSelection()
                    }
                }
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.match_condition_filter_fragment_layout

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(conditionFilterStatus)
            .transparentStatusBar().keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean = true

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        commonTopClose.setIntervalClickListener {
            activity?.finish()
        }
        commonTopCount.text = "条件筛选"
        val presenter = ConditionPresenter()
        // The loading dialog opened here is closed in showConditions.
        showLoadingFloatDialog()
        presenter.attachView(this)
        presenter.requestConditions()

        conditionFilterSubmit.setIntervalClickListener {
            // Sends whatever is recorded, which is an empty map if nothing is selected.
            MatchConditionFilterActivity.popFilterView?.setCondition(selectedDetails)
            activity?.finish()
        }
    }
}
