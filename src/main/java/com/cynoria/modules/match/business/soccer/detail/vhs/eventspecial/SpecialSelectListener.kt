/*
 * Single callback that receives a selection state as a Boolean.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

interface SpecialSelectListener {
    fun onSelectionChanged(selected: Boolean)
}
