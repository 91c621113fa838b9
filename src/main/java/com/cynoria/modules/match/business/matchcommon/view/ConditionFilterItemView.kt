/*
 * Renders one filter condition as a title plus up to three option chips, taken from the first
 * three entries of its list. setViewData stores the model, the click callback and the selected id,
 * while setNewSelected changes only the selected id. Both re-render every chip through
 * renderResult. A chip with match ids shows its name and id count, is highlighted when its id
 * equals the selected id, and on click reports the option with the opposite of its shown state,
 * leaving the caller to apply the new selection.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.model.ConditionMatch
import com.cynoria.modules.match.business.matchcommon.model.ConditionModel

class ConditionFilterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.filter_condition_view_layout, this)
    }

    private var condition: ConditionModel? = null
    /**
     * Read only from chip click listeners, which renderResult attaches only after setViewData has
     * assigned it.
     */
    private lateinit var callback: (ConditionMatch, Boolean) -> Unit
    private var selectedId: Int? = null


    /**
     * A null option hides the chip, so a two-entry list leaves the third chip GONE.
     */
    private fun renderResult(view: TextView, selectedId: Int?, conditionMatch: ConditionMatch?) {
        if (conditionMatch == null) {
            view.visibility = GONE
            return;
        }
        view.visibility = VISIBLE
        val ss: StringBuffer = StringBuffer()
        ss.append(conditionMatch.name)
        // Options with no match ids show grey, plain name only and have no click listener.
        if (conditionMatch.match_ids.isNullOrEmpty()) {
            view.setOnClickListener(null)
            view.text = ss.toString()
            view.setTextColor(ColorUtils.getColorInt(R.color.c_999999))
            view.setBackgroundResource(R.drawable.shape_match_filter_item)
            return
        }
        // Appends the id count, so an option named A with three match ids reads A(3).
        ss.append("(${conditionMatch.match_ids!!.size})")
        view.text = ss.toString()

        var isSelected = selectedId == conditionMatch.id

        if (isSelected) {
            view.setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
            view.setBackgroundResource(R.drawable.shape_match_filter_selected_item)
        } else {
            view.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
            view.setBackgroundResource(R.drawable.shape_match_filter_item)
        }

        // Sends !isSelected as the requested state: true for an unhighlighted chip and false for
        // the highlighted one. The chip's look changes only after the caller re-renders through
        // setNewSelected or setViewData.
        view.setIntervalClickListener {
            callback.invoke(conditionMatch, !isSelected)
        }
    }

    private fun renderConditions() {
        val conditionTitleView = findViewById<TextView>(R.id.conditionTitleView)
        conditionTitleView.text = condition?.name

        val conditionResultView1 = findViewById<TextView>(R.id.conditionResult1)
        renderResult(conditionResultView1, selectedId, condition?.list?.getOrNull(0))

        val conditionResultView2 = findViewById<TextView>(R.id.conditionResult2)
        renderResult(conditionResultView2, selectedId, condition?.list?.getOrNull(1))

        val conditionResultView3 = findViewById<TextView>(R.id.conditionResult3)
        renderResult(conditionResultView3, selectedId, condition?.list?.getOrNull(2))
    }

    fun setNewSelected(selectId: Int?) {
        this.selectedId = selectId
        renderConditions();
    }

    fun setViewData(
        item: ConditionModel,
        selectId: Int?,
        click: (ConditionMatch, Boolean) -> Unit
    ) {
        this.condition = item;
        this.callback = click;
        this.selectedId = selectId
        renderConditions()
    }
}
