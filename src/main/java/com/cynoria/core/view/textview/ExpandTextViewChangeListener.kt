/*
 * Callback that ExpandTextView fires from its expand click, before showing the full content.
 */
package com.cynoria.core.view.textview

interface ExpandTextViewChangeListener {
    fun onExpand()
}
