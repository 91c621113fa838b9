package com.cynoria.modules.home.business.maintab.vhs.vp2

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class ScaleTransformer : ViewPager2.PageTransformer {

    private var minScale = 0.85f
    private var pageMarginStart = 0
    private var pageMarginEnd = 0


    override fun transformPage(page: View, position: Float) {
        // Pages to the left pivot on their right edge, pages to the right on their left edge
        val varScale = if(position < 0) 1 - minScale else minScale - 1
        val scaleFactor: Float = varScale * position + 1

        if (position < 0) {
            page.pivotX = page.width.toFloat()
            page.pivotY = (page.height / 2).toFloat()
        } else {
            page.pivotX = 0f
            page.pivotY = (page.height /2).toFloat()
        }
        // Scale the page down (between MIN_SCALE and 1)
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor

        // This shifts neighbouring pages inward by both margins for each page of offset. With
        // margins of 0, nothing moves.
        page.translationX = position * -1 * (pageMarginStart + pageMarginEnd)

    }

}
