/*
 * Layout params that carry a DetectComponent for each DetectResultView child. Measuring, layout
 * and click handling read that component back from the child.
 */
package com.cynoria.core.debug.codedetect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.cynoria.core.debug.codedetect.component.DetectComponent

class DetectResultViewLp: ViewGroup.LayoutParams {

    var component: DetectComponent<*>? = null

    constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)
    constructor(width: Int, height: Int) : super(width, height)
    constructor(source: ViewGroup.LayoutParams?) : super(source)
}
