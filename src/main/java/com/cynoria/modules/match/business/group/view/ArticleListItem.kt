package com.cynoria.modules.match.business.group.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The gift and reward animations of a group room, under the names their callers use: [GiftAnimators]. */
object ArticleListItem {
    fun getNumberResource(num: Int): Int = GiftAnimators.getGiftNumRes(num)

    fun createNumberAnimator(icon: View, duration: Long): Animator = GiftAnimators.createPopAnimator(icon, duration)

    fun createGiftAnimator(icon: View, inRight: Boolean, duration1: Long, duration2: Long, listener: AnimatorListenerAdapter): Animator =
        GiftAnimators.createSlideInSequence(icon, inRight, duration1, duration2, listener)

    fun createTranslateAnimator(itemView: View, duration: Long): Animator = GiftAnimators.createSlideOut(itemView, duration)
}
