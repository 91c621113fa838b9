/*
 * Single-method functional interface, so a lambda can receive a selected index.
 */
package com.cynoria.modules.match.business.basket.detail.view

fun interface IndexListener {
    fun onIndexSelected(index: Int);
}
