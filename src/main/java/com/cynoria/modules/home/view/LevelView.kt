package com.cynoria.modules.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The user level badge next to an author's name ("Lv3").
 */
class LevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun setLevel(level: Int) {
        text = "Lv$level"
    }
}
