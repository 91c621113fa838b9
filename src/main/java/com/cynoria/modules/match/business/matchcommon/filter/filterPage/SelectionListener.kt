/*
 * Declares one no-argument callback, onSelectionChanged, carrying no payload.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

interface SelectionListener {
    fun onSelectionChanged()
}
