/*
 * Callback that reports which share type position the user selected.
 */
package com.cynoria.modules.match.business.maintab.view

interface ShareTypeListener {
    fun onTypeSelected(position: Int)
}
