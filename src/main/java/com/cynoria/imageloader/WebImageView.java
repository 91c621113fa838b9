/*
 * Adds no behaviour to FrescoImageView; its three constructors only forward to the abstract base,
 * so the view can be created in code or inflated from XML.
 */
package com.cynoria.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.cynoria.imageloader.base.FrescoImageView;

public class WebImageView extends FrescoImageView {


    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
