package com.cynoria.modules.businesscommon.article.comments.view

import com.cynoria.core.view.textview.ExpandTextView
import com.cynoria.core.view.textview.ExpandTextViewChangeListener

/** The comment rows set ExpandTextView's callback as setMCallback(...): the view keeps it in mCallback. */
fun ExpandTextView.setMCallback(callback: ExpandTextViewChangeListener?) {
    mCallback = callback
}
