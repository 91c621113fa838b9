/*
 * Draws up to four drawables (left, top, right, bottom) right next to the centered text instead of
 * at the view edges, each at its own configured pixel size. The constructor forces center gravity
 * and reads the drawables and sizes from XML attributes. onDraw first shifts the canvas so the
 * text and its drawables are centered as one group, then lets the base class draw the text. It
 * then measures the text and sets each drawable's bounds beside it in the same shifted canvas.
 * setDrawable and setDrawables replace the stored entries and post an invalidate, so the new
 * layout shows on the next draw.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynoria.modules.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *  自定义四周的 Drawable 的 TextView，它是在文本居中绘制的，
 *  并且可以配置图片的宽高。
 * </pre>
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * All three arrays share one index order: 0 left, 1 top, 2 right, 3 bottom. A null slot means
     * no drawable on that side.
     */
    private Drawable[] drawables = new Drawable[4];
    /**
     * A size left at 0, the attribute default, gives empty bounds, so that drawable draws nothing
     * visible.
     */
    private int[] drawableWidths = new int[4];
    private int[] drawableHeights = new int[4];

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Center gravity is required because onDraw assumes the text sits at the padded center of
        // the view when it places the drawables.
        setGravity(Gravity.CENTER);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawables[0] = ta.getDrawable(R.styleable.DrawableTextView_leftDrawable);
        drawables[1] = ta.getDrawable(R.styleable.DrawableTextView_topDrawable);
        drawables[2] = ta.getDrawable(R.styleable.DrawableTextView_rightDrawable);
        drawables[3] = ta.getDrawable(R.styleable.DrawableTextView_bottomDrawable);

        drawableWidths[0] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, 0);
        drawableWidths[1] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, 0);
        drawableWidths[2] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, 0);
        drawableWidths[3] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, 0);

        drawableHeights[0] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, 0);
        drawableHeights[1] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, 0);
        drawableHeights[2] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, 0);
        drawableHeights[3] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, 0);

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int padding = getCompoundDrawablePadding();

        translateForDrawables(canvas, padding);
        super.onDraw(canvas);

        // The sum is divided as an int before widening to float, so odd sizes truncate; for
        // example, a width of 101 with no padding gives 50.
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        CharSequence text = getText();
        // With empty text the hint, when one is set, decides the spacing.
        if (text.toString().isEmpty() && getHint() != null) {
            text = getHint();
        }
        // Half the measured text width is the horizontal gap from the center to the text's edge,
        // where the left and right drawables attach.
        float halfWidth = getPaint().measureText(text.toString()) / 2;
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float halfHeight = (fm.descent - fm.ascent) / 2;

        Drawable drawable;

        drawable = drawables[0];
        if (drawable != null) {
            // The left drawable ends one compound padding before the text's left edge. The canvas
            // shift from translateForDrawables still applies here, since it is never undone.
            int left = (int) (centerX - padding - halfWidth - drawableWidths[0]);
            int top = (int) (centerY - drawableHeights[0] / 2);
            drawable.setBounds(left, top, left + drawableWidths[0], top + drawableHeights[0]);

            canvas.save();
            drawables[0].draw(canvas);
            canvas.restore();
        }

        drawable = drawables[2];
        if (drawable != null) {
            int left = (int) (centerX + halfWidth + padding);
            int top = (int)(centerY - drawableHeights[2] / 2);
            drawable.setBounds(left, top, left + drawableWidths[2], top + drawableHeights[2]);

            canvas.save();
            drawables[2].draw(canvas);
            canvas.restore();
        }

        drawable = drawables[1];
        if (drawable != null) {
            int left = (int) (centerX - drawableWidths[1] / 2);
            int top = (int) (centerY - halfHeight - padding);
            // The top drawable's bounds grow upward from top, so its bottom edge sits one padding
            // above the text.
            drawable.setBounds(left, top - drawableHeights[1], left + drawableWidths[1], top);

            canvas.save();
            drawables[1].draw(canvas);
            canvas.restore();
        }

        drawable = drawables[3];
        if (drawable != null) {
            int left = (int) (centerX - drawableWidths[3] / 2);
            int top = (int) (centerY + halfHeight + padding);
            drawable.setBounds(left, top, left + drawableWidths[3], top + drawableHeights[3]);

            canvas.save();
            drawables[3].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Computes half the extra width or height the drawables add on each axis, and shifts the
     * canvas so the whole group is centered. For example, with only a left drawable 40px wide and
     * padding 8, dx = 24. The text moves right by 24 and the drawable starts at centerX -
     * halfWidth - 24, which matches the text's right edge at centerX + halfWidth + 24. When both
     * opposite sides are present, their paddings cancel out and only the size difference counts:
     * widths 40 and 20 give dx = 10.
     */
    private void translateForDrawables(Canvas canvas, int padding) {
        int dx = 0;
        int dy = 0;

        // LeftDrawable + RightDrawable
        if (drawables[0] != null && drawables[2] != null) {
            dx = (drawableWidths[0] - drawableWidths[2]) / 2;
        }
        // LeftDrawable
        else if (drawables[0] != null) {
            dx = (drawableWidths[0] + padding) / 2;
        }
        // RightDrawable
        else if (drawables[2] != null) {
            dx = -(drawableWidths[2] + padding) / 2;
        }

        // TopDrawable + BottomDrawable
        if (drawables[1] != null && drawables[3] != null) {
            dy = (drawableHeights[1] - drawableHeights[3]) / 2;
        }
        // TopDrawable
        else if (drawables[1] != null) {
            dy = (drawableHeights[1] + padding) / 2;
        }
        // BottomDrawable
        else if (drawables[3] != null) {
            dy = -(drawableHeights[3] + padding) / 2;
        }

        // The canvas is not saved or restored around this shift, so it carries into super.onDraw
        // and into every later drawable draw in onDraw.
        canvas.translate(dx, dy);
    }

    @SuppressWarnings("unused")
    public void setDrawable(@DrawGravity int gravity, Drawable drawable, int width, int height) {
        // gravity is used as an array index, so any value outside 0–3 throws
        // ArrayIndexOutOfBoundsException.
        drawables[gravity] = drawable;
        drawableWidths[gravity] = width;
        drawableHeights[gravity] = height;

        postInvalidate();
    }

    @SuppressWarnings("unused")
    public void setDrawables(Drawable[] drawables, int[] drawableWidths, int[] drawableHeights) {
        // If any array is null or has fewer than four entries, the call does nothing, and the
        // current drawables stay.
        if (drawables == null || drawables.length < 4
                || drawableWidths == null || drawableWidths.length < 4
                || drawableHeights == null || drawableHeights.length < 4) {
            return;
        }
        // The caller's arrays are stored as they are, not copied, so later changes to them show up
        // on the next draw.
        this.drawables = drawables;
        this.drawableWidths = drawableWidths;
        this.drawableHeights = drawableHeights;

        postInvalidate();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawGravity {
    }
}
