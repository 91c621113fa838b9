/*
 * Reports a tapped selection-list row together with its adapter position.
 */
package com.cynoria.core.debug.codedetect.view

interface DetectSelectItemCallback {
    fun onItemClick(item: DetectSelectItemPresenter?, position: Int)
}
