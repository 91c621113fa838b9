/*
 * Implements both Animator.AnimatorListener and ValueAnimator.AnimatorUpdateListener with empty
 * bodies, so one subclass can be registered as either listener and override only the callbacks it
 * uses.
 */
package com.cynoria.core.view.simplecallback

import android.animation.Animator
import android.animation.ValueAnimator

abstract class SimpleAnimatorLisenter : Animator.AnimatorListener,
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
