/*
 * Sets a TextView's typeface and does nothing for a null view. bold applies the default bold
 * typeface, while medium, light and normal all apply the same plain default.
 */
package com.cynoria.core.style

import android.graphics.Typeface
import android.widget.TextView

object FontUtil {
    fun bold(textView: TextView?){
        if (textView==null) return
        textView.typeface=Typeface.DEFAULT_BOLD
    }
    fun medium(textView: TextView?){
        if (textView==null) return
        textView.typeface=Typeface.DEFAULT
    }
    fun light(textView: TextView?){
        if (textView==null) return
        textView.typeface=Typeface.DEFAULT
    }
    fun normal(textView: TextView?){
        if (textView==null) return
        textView.typeface=Typeface.DEFAULT
    }
}
