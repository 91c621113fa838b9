/*
 * Single no-argument callback, invoked when the locked prediction panel is tapped.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

interface PredictClickListener {
    fun onClick()
}
