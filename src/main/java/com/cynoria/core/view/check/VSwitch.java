/*
 * A custom toggle view that draws a rounded track with a circular, shadowed spot, and slides the
 * spot between two end positions when a touch is released. onMeasure derives the track bounds, the
 * spot radius and the spot's leftmost and rightmost centre X from the view size. mXOffset is the
 * spot's distance from the leftmost centre: the animator and the state changes write it, and
 * drawing reads it. Touches and toggle go through animChangeState (animated when mNeedAnim) or
 * forceChangeState (immediate), and the listener hears only calls with fromUser true. When
 * disabled, touches are consumed and ignored, and onDraw uses a flat track coloured by the state.
 */
package com.cynoria.core.view.check;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cynoria.core.R;
import com.cynoria.core.device.DpiUtil;

/**
 * 自定义Android开关控件，可修改控件大小，不可用时不识别点击事件
 */
public class VSwitch extends View {

    /**
     * 背景矩形区域
     */
    protected final Rect mBgBounds;
    /**
     * 控件默认宽高
     */

    protected final int mDefaultWidth;
    protected final int mDefaultHeight;
    /**
     * 是否有动画效果
     */
    protected boolean mNeedAnim;
    /**
     * spot 圆心的最左 X 坐标
     */
    protected int mPointLeft;
    /**
     * spot 圆心的最右 X 坐标
     */
    protected int mPointRight;
    /**
     * spot 上边 Y 坐标
     */
    protected int mPointTop;
    /**
     * spot 下边 Y 坐标
     */
    protected int mPointBottom;
    /**
     * 阴影半径及偏移
     */
    private final int mShadowRadius;
    private final int mShadowOffset;
    /**
     * Spot radius in px, set in onMeasure as half the track height minus the inner padding.
     */
    protected int mRadius;
    /**
     * X轴的偏移量，大多数情况下，根据X轴的偏移量绘制Switch的spot
     */
    protected int mXOffset;
    /**
     * 动画时长
     */
    protected int mAnimDuration;
    /**
     * switch的当前状态，默认是false
     */
    protected boolean mSwitchState;
    /**
     * switch是否可用，默认是true
     */
    protected boolean mIsEnable;

    /**
     * Returns true for every event, so View's own click handling never runs; only ACTION_UP on an
     * enabled switch toggles it.
     */
    private final View.OnTouchListener mOnTouchListener;

    /**
     * Animates a float between 0 and 1, which the update listener scales into mXOffset.
     */
    private ValueAnimator mValueAnimator;

    /**
     * switch开关状态改变监听
     */
    private OnSwitchStateChangeListener mOnSwitchStateChangeListener;
    /**
     * off状态背景颜色
     */
    private final int offColor = getColor(R.color.c_EFF0F3);
    /**
     * off状态背景的border颜色
     */
    private final int offBorderColor = getColor(R.color.c_black_0);

    /**
     * on状态背景颜色
     */
    private final int onColor = getColor(R.color.c_DA251C);

    /**
     * on状态背景的border颜色
     */
    private final int onBorderColor = getColor(R.color.c_black_0);

    /**
     * spot 颜色
     */
    private final int spotColor = getColor(R.color.c_white);

    /**
     * spot 边框颜色
     */
    private final int spotBorderColor = getColor(R.color.c_EEEEEE);

    /**
     * off border width
     */
    private final int offBorderWidth = 0;

    /**
     * on border width
     */
    private final int onBorderWidth = 0;

    /**
     * spot border width
     */
    private final int spotBorderWidth = DpiUtil.dp2px(1);

    /**
     * 背景border内边距 px
     */
    protected final int mBgPadding;


    /**
     * 提供给开发者自定义的 switch off drawable
     */
    protected Drawable mBgOff;

    /**
     * 提供给开发者自定义的 switch on drawable
     */
    protected Drawable mBgOn;

    /**
     * 开发者自定义的 switch spot drawable
     */
    protected Drawable mSpot;

    /**
     * Track used while disabled; its colour is set on every draw from setBgUnable.
     */
    private GradientDrawable mBgUnable;
    /**
     * Plain white spot for the disabled state. Its transparent stroke matches the default spot
     * border width.
     */
    private GradientDrawable mSpotUnable;

    // 阴影颜色
    private final int mShadowColor;

    /**
     * Draws the shadow circle under the spot; the shadow layer is reset on each draw.
     */
    private final Paint mPaint;

    public VSwitch(Context context) {
        this(context, null);
    }

    public VSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 背景 Drawable 默认尺寸
        mDefaultWidth = DpiUtil.dp2px(50);
        mDefaultHeight = DpiUtil.dp2px(30);
        mNeedAnim = true;
        // 背景矩形区域
        mBgBounds = new Rect();
        mShadowRadius = DpiUtil.dp2px(2);
        mShadowOffset = DpiUtil.dp2px(2);
        mIsEnable = true;
        mOnTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mIsEnable) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    animChangeState(!mSwitchState, true);
                }
                return true;
            }
        };

        // Field colour initializers have already run after super(), so they serve as fallbacks
        // behind the VSwitchNormalStyle defaults.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VSwitch, 0, R.style.VSwitchNormalStyle);
        mBgOff = attributes.getDrawable(R.styleable.VSwitch_sw_offDrawable);
        // A drawable given in XML replaces the generated one entirely, and the colour and border
        // attributes are then not read.
        if (mBgOff == null) {
            int offBgColor = attributes.getColor(R.styleable.VSwitch_sw_offColor, offColor);
            int offBorderColor = attributes.getColor(R.styleable.VSwitch_sw_offBorderColor, this.offBorderColor);
            int offBorderWidth = attributes.getDimensionPixelSize(R.styleable.VSwitch_sw_offBorderWidth, 0);
            mBgOff = getRectDrawable(offBgColor, offBorderColor, offBorderWidth);
        }
        mBgOn = attributes.getDrawable(R.styleable.VSwitch_sw_onDrawable);
        if (mBgOn == null) {
            int onBgColor = attributes.getColor(R.styleable.VSwitch_sw_onColor, onColor);
            int onBorderColor = attributes.getColor(R.styleable.VSwitch_sw_onBorderColor, this.onBorderColor);
            int onBorderWidth = attributes.getDimensionPixelSize(R.styleable.VSwitch_sw_onBorderWidth, 0);
            mBgOn = getRectDrawable(onBgColor, onBorderColor, onBorderWidth);
        }

        mSpot = attributes.getDrawable(R.styleable.VSwitch_sw_spotDrawable);
        if (mSpot == null) {
            int spotColor = attributes.getColor(R.styleable.VSwitch_sw_spotColor, this.spotColor);
            int spotBorderColor = attributes.getColor(R.styleable.VSwitch_sw_spotBorderColor, this.spotBorderColor);
            int spotBorderWidth = attributes.getDimensionPixelSize(R.styleable.VSwitch_sw_spotBorderWidth, this.spotBorderWidth);
            GradientDrawable spot = new GradientDrawable();
            spot.setShape(GradientDrawable.OVAL);
            spot.setColor(spotColor);
            spot.setStroke(spotBorderWidth, spotBorderColor);
            mSpot = spot;
        }


        mBgUnable = new GradientDrawable();
        // The oversized corner radius gives pill-shaped ends at any track height.
        mBgUnable.setCornerRadius(1000);

        mSpotUnable = new GradientDrawable();
        mSpotUnable.setColor(getColor(R.color.c_white));
        mSpotUnable.setShape(GradientDrawable.OVAL);
        mSpotUnable.setStroke(spotBorderWidth, Color.TRANSPARENT);

        // Must be read before initAnimator below, which copies mAnimDuration into the animator.
        mAnimDuration = attributes.getInteger(R.styleable.VSwitch_sw_duration, 150);
        mBgPadding = attributes.getDimensionPixelSize(R.styleable.VSwitch_sw_padding, DpiUtil.dp2px(1));
        mNeedAnim = attributes.getBoolean(R.styleable.VSwitch_sw_needAnim, true);
        attributes.recycle();

        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.c_black_0));
        mShadowColor = ContextCompat.getColor(context, R.color.c_black_20);

        // Software rendering is needed so the shadow layer on mPaint is drawn for circles, which
        // hardware rendering ignores on older Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initAnimator();
        this.setOnTouchListener(mOnTouchListener);
    }

    private void animChangeState(boolean state, boolean fromUser) {
        // Ending a running animation fires its last update, so mXOffset lands on that animation's
        // end before the new one starts from the opposite end.
        if (animRunning()) {
            mValueAnimator.end();
        }
        mSwitchState = state;
        // With mNeedAnim false, mXOffset is set straight to the new state's position.
        if (mNeedAnim) {
            startChangeAnim();
        } else {
            mXOffset = mSwitchState ? (mPointRight - mPointLeft) : 0;
            invalidate();
        }
        // The listener is told as soon as the animation starts, not when it finishes.
        if (mOnSwitchStateChangeListener != null && fromUser) {
            mOnSwitchStateChangeListener.onSwitchStateChanged(this, mSwitchState);
        }
    }

    /**
     * 强制更新 Switch 状态
     */
    private void forceChangeState(boolean state, boolean fromUser) {
        mSwitchState = state;
        // cancel leaves mXOffset mid-way, and the next line overwrites it with the end position
        // for the new state.
        if (animRunning()) {
            mValueAnimator.cancel();
        }
        mXOffset = mSwitchState ? (mPointRight - mPointLeft) : 0;
        invalidate();

        if (mOnSwitchStateChangeListener != null && fromUser) {
            mOnSwitchStateChangeListener.onSwitchStateChanged(this, mSwitchState);
        }
    }

    private Drawable getRectDrawable(int color, int borderColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setStroke(borderWidth, borderColor);
        drawable.setCornerRadius(1000);
        return drawable;
    }

    /**
     * 开关切换
     */
    public void toggle() {
        toggle(true, true);
    }

    /**
     * 切换 switch 状态
     *
     * @param animate 是否使用动画
     * @param fromUser 是否通知监听
     */
    public void toggle(boolean animate, boolean fromUser) {
        // A disabled switch ignores programmatic toggles as well as touches.
        if (!mIsEnable) {
            return;
        }
        boolean state = !mSwitchState;
        if (animate) {
            animChangeState(state, fromUser);
        } else {
            forceChangeState(state, fromUser);
        }
    }

    public void setEnable(boolean enable) {
        this.mIsEnable = enable;
        // Only the drawing path changes; the state is kept.
        requestLayout();
        invalidate();
    }

    public void setState(boolean state) {
        // No animation and no listener call. mXOffset is recomputed from the state in onMeasure,
        // so the spot moves once the requested layout pass runs.
        this.mSwitchState = state;
        requestLayout();
        invalidate();
    }

    /**
     * @return switch的状态
     */
    public boolean isToggleOn() {
        return mSwitchState;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps to the final value, so mXOffset matches the state if the view is attached
        // again.
        if (mValueAnimator.isRunning()) {
            mValueAnimator.end();
        }
    }

    private int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * @return 动画是否运行
     */
    private boolean animRunning() {
        // With mNeedAnim false the animator is never started, so it is reported as not running.
        return mNeedAnim && mValueAnimator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsEnable) {
            drawEnable(canvas);
        } else {
            drawUnable(canvas);
        }
    }

    private void drawEnable(Canvas canvas) {

        // spot 圆心 X 坐标及左右边界
        int left = Math.min(mPointLeft + mXOffset, mPointRight);
        int spotLeft = left - mRadius;
        int spotRight = left + mRadius;

        // 绘制Off背景
        mBgOff.setBounds(mBgBounds);
        mBgOff.draw(canvas);

        // 绘制On背景
        int endX = Math.min(spotRight + mBgPadding, mBgBounds.right);
        mBgOn.setBounds(mBgBounds.left, mBgBounds.top, endX, mBgBounds.bottom);
        // Fully opaque while on. While off it fades with progress: mXOffset 45 of a 90 range gives
        // 0.5, which is alpha 127.
        float alpha = mSwitchState ? 1f : Math.max(mXOffset * 1f / (mPointRight - mPointLeft), 0);
        mBgOn.setAlpha((int) (255 * alpha));
        mBgOn.draw(canvas);

        // The shadow circle shares the spot's centre and radius and is drawn beneath the spot
        // drawable.
        mPaint.setShadowLayer(mShadowRadius, 0, mShadowOffset, mShadowColor);
        canvas.drawCircle(left, (mPointTop + mPointBottom) / 2, mRadius, mPaint);
        mSpot.setBounds(spotLeft, mPointTop, spotRight, mPointBottom);
        mSpot.draw(canvas);

    }

    private void drawUnable(Canvas canvas) {
        // Same spot geometry as the enabled path, without the on-track overlay.
        int left = Math.min(mPointLeft + mXOffset, mPointRight);
        int radius = mRadius;

        mBgUnable.setColor(setBgUnable());
        mBgUnable.setBounds(mBgBounds);
        mBgUnable.draw(canvas);

        mPaint.setShadowLayer(mShadowRadius, 0, mShadowOffset, mShadowColor);
        canvas.drawCircle(left, (mPointTop + mPointBottom) / 2, mRadius, mPaint);
        mSpotUnable.setBounds(left - radius, mPointTop, left + radius, mPointBottom);
        mSpotUnable.draw(canvas);
    }

    /**
     * Returns a colour; the caller applies it to mBgUnable.
     */
    private int setBgUnable() {
        return mSwitchState ? getColor(R.color.c_1678FC_50) : getColor(R.color.c_E9E9E9);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int modeW = View.MeasureSpec.getMode(widthMeasureSpec);
        int realWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // 处理想要的宽度
        if (modeW == View.MeasureSpec.AT_MOST) {
            realWidth = Math.min(realWidth, mDefaultWidth);
        } else if (realWidth == 0) {
            realWidth = mDefaultWidth;
        }
        final int modeH = View.MeasureSpec.getMode(heightMeasureSpec);
        int realHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // 处理想要的高度
        if (modeH == View.MeasureSpec.AT_MOST) {
            realHeight = Math.min(realHeight, mDefaultHeight);
        } else {
            if (modeH == 0) {
                realHeight = mDefaultHeight;
            }
            realHeight += 2 * mShadowOffset;
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(realWidth, modeW), MeasureSpec.makeMeasureSpec(realHeight, modeH));
        // 实际宽高
        realWidth = getMeasuredWidth();
        realHeight = getMeasuredHeight();
        // 宽高调整, 以宽度为准
        if (realHeight >= realWidth) {
            // Height is forced to the default 30:50 ratio of the width, without the shadow margin.
            // A 40 dp wide view becomes 24 dp high.
            realHeight = (int) (mDefaultHeight * 1f / mDefaultWidth * realWidth);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(realWidth, modeW), MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));
        }

        // 背景区域的边界
        int left = getPaddingLeft();
        // The track is inset by mShadowOffset at top and bottom to leave space for the shadow.
        int top = getPaddingTop() + mShadowOffset;
        int right = realWidth - getPaddingRight();
        int bottom = realHeight - getPaddingBottom() - mShadowOffset;
        mBgBounds.set(left, top, right, bottom);


        // 初始化spot radius、绘制区域、X轴偏移量
        int bgPadding = mBgPadding >= (bottom - top) / 2 ? 0 : mBgPadding;
        mRadius = (bottom - top) / 2 - bgPadding;
        mPointLeft = left + bgPadding + mRadius;
        mPointRight = right - bgPadding - mRadius;
        mPointTop = top + bgPadding;
        mPointBottom = bottom - bgPadding;
        // Recomputed on every measure from the state; setState relies on this.
        mXOffset = mSwitchState ? (mPointRight - mPointLeft) : 0;
    }

    /**
     * 初始化Animation
     */
    private void initAnimator() {
        mValueAnimator = new ValueAnimator();
        mValueAnimator.setDuration(mAnimDuration);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                Float f;
                // Values come from setFloatValues, so anything that is not a Float is ignored.
                if (value instanceof Float) {
                    f = (Float) value;
                } else {
                    f = null;
                }
                if (f == null) return;
                float animatedFraction = f;
                int pointX = mPointRight - mPointLeft;
                // A 0.5 fraction over a 90 px range gives mXOffset 45.
                mXOffset = (int) (animatedFraction * pointX);
                invalidate();
            }
        });
    }

    /**
     * 开始动画
     */
    private void startChangeAnim() {
        // Always runs the full range, 0 to 1 when turning on and 1 to 0 when turning off, whatever
        // the spot's current position.
        if (mSwitchState) {
            mValueAnimator.setFloatValues(0, 1);
        } else {
            mValueAnimator.setFloatValues(1, 0);
        }
        mValueAnimator.start();
    }

    /**
     * Holds one listener; a new call replaces the previous one, and null removes it.
     */
    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mOnSwitchStateChangeListener = listener;
    }


    /**
     * Called from animChangeState and forceChangeState only when fromUser is true.
     */
    public interface OnSwitchStateChangeListener {
        /**
         * 用于监听switch的状态的改变
         *
         * @param vSwitch switch
         * @param isOn switch是否是打开的
         */
        void onSwitchStateChanged(VSwitch vSwitch, boolean isOn);
    }

}
