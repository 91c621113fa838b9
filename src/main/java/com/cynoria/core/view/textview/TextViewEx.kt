/*
 * Null-safe TextView setters. One hides the view for null or empty text; the others fall back to a
 * default or to "-".
 */
package com.cynoria.core.view.textview

import android.view.View
import android.widget.TextView

/**
 * Hiding keeps the previous text. The view becomes VISIBLE again only when given non-empty text.
 */
fun TextView.setTextOrHide(value: CharSequence?) {
    if (null!=value&&value.isNotEmpty()){
        this.visibility= View.VISIBLE
        this.text =value
    }else{
        this.visibility= View.GONE
    }
}


fun TextView.setTextWithDefault(value: CharSequence?, default: CharSequence?) {
    this.text = if (value.isNullOrEmpty()) default else value
}

fun TextView.setTextWithLoss(value: CharSequence?) {
    this.setTextWithDefault(value, "-")
}
