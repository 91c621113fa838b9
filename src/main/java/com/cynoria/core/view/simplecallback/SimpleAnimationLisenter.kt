/*
 * Gives Animation.AnimationListener empty bodies for all three callbacks, so subclasses override
 * only the ones they need.
 */
package com.cynoria.core.view.simplecallback

import android.view.animation.Animation

abstract class SimpleAnimationLisenter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
