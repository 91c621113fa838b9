/*
 * A two-option switch that inflates its layout and marks the selected label by bolding it and
 * showing only that label's indicator. The selection is stored in currentIndex. Each label's click
 * handler works the same way: it ignores the tap if that index is already current; otherwise it
 * stores the new index, restyles both labels and notifies the listener. The listener therefore
 * hears only real changes, and never the initial selection made during construction.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R

class BasketDataSwitchView (context: Context, attributeSet: AttributeSet?): ConstraintLayout(context, attributeSet) {

    /**
     * Null until setDataSwitchListener is called; taps before then still change the styling but
     * report nothing.
     */
    private var listener:IndexListener? = null

    /**
     * Only 0 or 1 is ever stored: 0 selects switchCurrentMatch and 1 selects
     * switchTournamentMatch.
     */
    private var currentIndex:Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.basket_data_swtich_view_layout, this)
        setNewPosition(currentIndex)

        findViewById<TextView>(R.id.switchCurrentMatch).setIntervalClickListener {
            if (currentIndex == 0) {
                return@setIntervalClickListener
            } else {
                currentIndex = 0
                setNewPosition(currentIndex)
                listener?.onIndexSelected(currentIndex)
            }
        }

        findViewById<TextView>(R.id.switchTournamentMatch).setIntervalClickListener {
            if (currentIndex == 1) {
                return@setIntervalClickListener
            } else {
                currentIndex = 1
                setNewPosition(currentIndex)
                listener?.onIndexSelected(currentIndex)
            }
        }
    }

    /**
     * Any index other than 0 or 1 falls through the when and leaves the styling unchanged.
     */
    private fun setNewPosition(index:Int) {
        when (index) {
            0 -> {
                findViewById<TextView>(R.id.switchCurrentMatch).typeface = Typeface.DEFAULT_BOLD
                findViewById<View>(R.id.currentMatchIndicator).visibility = VISIBLE
                findViewById<TextView>(R.id.switchTournamentMatch).typeface = Typeface.DEFAULT
                findViewById<View>(R.id.tournamentMatchIndicator).visibility = GONE
            }

            1 -> {
                findViewById<TextView>(R.id.switchCurrentMatch).typeface = Typeface.DEFAULT
                findViewById<View>(R.id.currentMatchIndicator).visibility = GONE
                findViewById<TextView>(R.id.switchTournamentMatch).typeface = Typeface.DEFAULT_BOLD
                findViewById<View>(R.id.tournamentMatchIndicator).visibility = VISIBLE
            }
        }
    }

    fun setDataSwitchListener(l: IndexListener) { this.listener = l }
}
