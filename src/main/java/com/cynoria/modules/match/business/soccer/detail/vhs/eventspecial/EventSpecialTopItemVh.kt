/*
 * Binds the header row of the special event list: the two team names and a switch mirroring the
 * presenter's expanded flag. Toggling the switch writes the new state back to the presenter and
 * reports it to the presenter's listener.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.core.view.check.VSwitch
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class EventSpecialTopItemVh(val context: Context, vp: ViewGroup): BaseVh<EventSpecialTopPresenter>(context, vp, R.layout.match_soccer_detail_event_special_top) {

    override fun onBind(
        presenter: EventSpecialTopPresenter?,
        position: Int
    ) {

        // Hidden only when a presenter exists and its selected flag is true; a null presenter
        // leaves the header visible.
        containerView!!.findViewById<ConstraintLayout>(R.id.eventSpecialTopLayout).visibility =
           if (presenter != null && presenter.selected) View.GONE else View.VISIBLE

        containerView!!.findViewById<TextView>(R.id.eventTopHostName).text = presenter?.hostName

        containerView!!.findViewById<TextView>(R.id.eventTopGuestName).text = presenter?.guestName

        // A null presenter shows the switch off.
        containerView!!.findViewById<VSwitch>(R.id.eventTopSwitch).setState(presenter?.expanded ?: false)
        // expanded is updated before the listener is called; with a null presenter, toggling
        // changes nothing.
        containerView!!.findViewById<VSwitch>(R.id.eventTopSwitch).setOnSwitchStateChangeListener { view, isOpen ->
            presenter?.expanded = isOpen
            presenter?.listener?.onSelectionChanged(isOpen)
        }
        // The word beside the switch is part of its touch target.
        containerView!!.findViewById<TextView>(R.id.eventTopSwitchWord).setOnTouchListener { _, event -> containerView!!.findViewById<VSwitch>(R.id.eventTopSwitch).dispatchTouchEvent(event) }

    }
}
