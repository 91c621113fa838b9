/*
 * Shows a blank text view with a fixed pixel height, filled with a solid background color.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * There is no (Context, AttributeSet) constructor, so this view can only be created in code.
 */
@SuppressLint("ViewConstructor")
class PlaceHolderView(context: Context, heightInt: Int, color: Int) : androidx.appcompat.widget.AppCompatTextView(context) {
    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = heightInt
        setBackgroundColor(color)
    }
}
