/*
 * Builds tag views from an adapter and forwards their taps: each view's click handler reads
 * mOnTagClickListener only when tapped, so the listener may be set before or after setAdapter.
 * Views are built once per setAdapter call, so later changes to the adapter's list show only after
 * another call.
 */
package com.cynoria.core.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children come from a TagAdapter; a tap on a tag reaches the
 * OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /** True when the click was handled. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    /** Replaces all children by the adapter's tag views. */
    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        // Old tags go even when the new adapter is null, so passing null empties the layout.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = tagViewOf(adapter, i);
            // A skipped null view puts later tags at a lower child index, but their clicks still
            // report the adapter position.
            if (tagView == null) {
                continue;
            }
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    /**
     * Binds the wildcard to T so getItem's result can go back into the same adapter's getView.
     */
    private <T> View tagViewOf(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }
}
