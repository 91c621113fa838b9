/*
 * Builds unstarted property animators for gift items: a linear slide across the screen, a fly-in,
 * hold and fly-out sequence, and a scale pop. It also maps a single digit to its number image. The
 * caller starts each returned Animator, and distances come from the screen width and, for the
 * fly-in, the view's laid-out width.
 */
package com.cynoria.modules.match.business.group.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ScreenUtils;
import com.cynoria.modules.R;

class GiftAnimators {


    /**
     * Indexed by digit, so entry n is the image for n; getGiftNumRes checks bounds against this
     * length.
     */
    private static final int[] GIFT_NUM_RES = new int[]{
            R.mipmap.gift_num_0,
            R.mipmap.gift_num_1,
            R.mipmap.gift_num_2,
            R.mipmap.gift_num_3,
            R.mipmap.gift_num_4,
            R.mipmap.gift_num_5,
            R.mipmap.gift_num_6,
            R.mipmap.gift_num_7,
            R.mipmap.gift_num_8,
            R.mipmap.gift_num_9,
    };

    public static Animator createSlideOut(View itemView, long duration) {
        int screenWidth = ScreenUtils.getScreenWidth();

        // Moves from one screen width right to three quarters of a screen width left; on a 1080 px
        // screen that is 1080 to -810.
        ValueAnimator slideOut = ObjectAnimator.ofFloat(itemView, "translationX", new float[]{screenWidth, -screenWidth * 3 / 4.0F});
        slideOut.setInterpolator(new LinearInterpolator());
        slideOut.setDuration(duration);
        return slideOut;
    }
    /**
     * 飞入、停留、飞出的动画序列
     *
     * @param icon      GiftView
     * @param inRight   为true时从原位置开始，否则从左侧飞入
     * @param duration1 飞入动画时长（从左侧飞入时固定为200毫秒）
     * @param duration2 停留时长
     * @param listener  飞入动画监听
     * @return AnimatorSet
     */
    public static Animator createSlideInSequence(View icon,
                                                 boolean inRight,
                                                 long duration1,
                                                 long duration2,
                                                 AnimatorListenerAdapter listener) {

        int iconWidth = icon.getWidth();
        int screenWidth = ScreenUtils.getScreenWidth();

        float start;
        // With inRight the in phase animates from 0 to 0 and only waits duration1. Otherwise the
        // view slides in from its own width to the left in 200 ms, and a view not yet laid out has
        // width 0 and starts in place.
        if (inRight) {
            start = 0;
        } else {
            start = -iconWidth;
            duration1 = 200;
        }

        ValueAnimator in = ObjectAnimator.ofFloat(icon, "translationX", start, 0);
        in.setDuration(duration1);
        in.setInterpolator(new DecelerateInterpolator(0.5f));
        // The listener is attached to the in phase only, so its end callback fires before the
        // hold, not after the whole set.
        in.addListener(listener);

        // An alpha change from 1 to 1 acts as a timer that keeps the icon still for duration2
        // between the two moves.
        ValueAnimator s1 = ObjectAnimator.ofFloat(icon, "alpha", 1, 1);
        s1.setDuration(duration2);

        ValueAnimator out = ObjectAnimator.ofFloat(icon, "translationX", 0, screenWidth);
        out.setInterpolator(new AccelerateInterpolator(0.5f));
        out.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, s1, out);

        return set;
    }

    public static Animator createPopAnimator(View icon, long duration) {
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f);
        Animator pop = ObjectAnimator.ofPropertyValuesHolder(icon, holderX, holderY);
        pop.setDuration(duration);
        return pop;
    }

    public static int getGiftNumRes(int num) {
        // Only 0 to 9 map to images, and values such as 10 or -1 return -1, so multi-digit counts
        // must be split into digits first.
        if (num < 0 || num >= GIFT_NUM_RES.length) {
            return -1;
        }
        return GIFT_NUM_RES[num];
    }

}
