/*
 * Draws one pan filter chip. The first match of the presenter's TreeSet stands for the whole
 * group: the chip shows that match's line value with the group size, and tapping it toggles
 * selection. isRangBall and isFirstPan together pick which of four fields is read, both for the
 * label and for the float passed to the presenter's click callback.
 */
package com.cynoria.modules.match.business.matchcommon.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter

class MatchPanFilterVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchPanFilterPresenter?>(context, parent, R.layout.match_pan_filter_vh_layout) {
    private val selectedColor: Int = ColorUtils.getColorInt(R.color.c_DA251C)
    private val unSelectColor: Int = ColorUtils.getColorInt(R.color.c_333333)

    override fun onBind(presenter: MatchPanFilterPresenter?, position: Int) {
        // With null data or an empty set, nothing is updated, so the view keeps whatever an
        // earlier bind left on it.
        val data = presenter?.itemData ?: return
        if (data.isEmpty()) {
            return
        }
        // first() is the smallest element under the set's comparator.
        val d = data.first()
        val view = containerView?.findViewById<TextView>(R.id.matchPanFilterView) as TextView
        // For example, rang ball, first pan, an empty firstAreaLossFlat and three matches gives
        // "未开盘(3)". A non-empty rang-ball value goes through toTennisScoreFromText, while
        // ball-flat values are shown as they are.
        val title: String = if (presenter.isRangBall) {
            if (presenter.isFirstPan) {
                if (d?.firstAreaLossFlat.isNullOrEmpty()) {
                    "未开盘(${data.size})"
                } else {
                    "${TextFormatter.instance.toTennisScoreFromText(d?.firstAreaLossFlat)}(${data.size})"
                }
            } else {
                if (d?.immediateAreaLossFlat.isNullOrEmpty()) {
                    "未开盘(${data.size})"
                } else {
                    "${TextFormatter.instance.toTennisScoreFromText(d?.immediateAreaLossFlat)}(${data.size})"
                }
            }

        } else {
            if (presenter.isFirstPan) {
                if (d?.first_ball_flat.isNullOrEmpty()) {
                    "未开盘(${data.size})"
                } else {
                    "${d?.first_ball_flat}(${data.size})"
                }
            } else {
                if (d?.immediateBallFlat.isNullOrEmpty()) {
                    "未开盘(${data.size})"
                } else {
                    "${d?.immediateBallFlat}(${data.size})"
                }
            }
        }
        view.text = title

        // The background and text colour show the presenter's current selected state on every
        // bind.
        if (presenter.isSelected()) {
            view.setBackgroundResource(R.drawable.shape_match_filter_selected_item)
            view.setTextColor(selectedColor)
        } else {
            view.setBackgroundResource(R.drawable.shape_match_filter_item)
            view.setTextColor(unSelectColor)
        }

        itemView.setIntervalClickListener {
            // Selection changes on the presenter before the callback runs, so isSelected() already
            // returns the new state inside itemClick.
            val targetSelected = !presenter.isSelected()
            presenter.setSelected(targetSelected)
            // The callback gets the raw field parsed as a float, not the formatted label. Missing
            // or unparseable values become 100f for rang ball and -100f otherwise, so "2.5" gives
            // 2.5f and null gives -100f.
            val rang: Float = if (presenter.isFirstPan) {
                if (presenter.isRangBall) {
                    d?.firstAreaLossFlat?.toFloatOrNull() ?: 100f
                } else {
                    d?.first_ball_flat?.toFloatOrNull() ?: -100f
                }
            } else {
                if (presenter.isRangBall) {
                    d?.immediateAreaLossFlat?.toFloatOrNull() ?: 100f
                } else {
                    d?.immediateBallFlat?.toFloatOrNull() ?: -100f
                }
            }
            presenter.getItemClick().invoke(rang, targetSelected)
        }
    }

}
