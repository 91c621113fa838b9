/*
 * An SVGAImageView that starts its animation when attached while visible and can fetch an SVGA
 * animation from a URL. loadFromUrl parses the URL with SVGAParser and hands the resulting
 * drawable, or a failure, to an AnimatorLoadListener. It does not set the drawable on the view
 * itself, so the listener has to do that. AnimatorCallbackAdapter lets callers supply an
 * SVGACallback without writing empty bodies.
 */
package com.cynoria.modules.match.business.group.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class AnimatorImageView extends SVGAImageView  {

    public AnimatorImageView(Context context) throws MalformedURLException {
        super(context);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) throws MalformedURLException {
        super(context, attrs);
    }

    public AnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) throws MalformedURLException {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An invisible or gone view skips startAnimation() when attached.
        if (getVisibility() == View.VISIBLE) {
            startAnimation();
        }
    }



    /**
     * Passes the adapter to setCallback, so its overrides receive this view's playback events.
     */
    public void setAnimatorCallback(AnimatorCallbackAdapter adapter){
        setCallback(adapter);
    }

    public void loadFromUrl(Context context,String url, final AnimatorLoadListener listener){
        URL urlObject = null;
        try {
            urlObject = new URL(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A string that is not a valid URL is only logged, and the listener gets neither onLoaded
        // nor onLoadFailed.
        if (urlObject==null){
            return;
        }
        SVGAParser parser = new SVGAParser(context);

        parser.decodeFromURL(urlObject, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // With a null listener the parsed entity is dropped, so the load has no visible
                // effect.
                if (listener != null) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    listener.onLoaded(AnimatorImageView.this,svgaDrawable);
                }
            }

            @Override
            public void onError() {
                if (listener!=null){
                    listener.onLoadFailed();
                }
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });
    }


    public interface AnimatorLoadListener{
        void onLoaded(AnimatorImageView imageView, Drawable drawable);
        void onLoadFailed();
    }

    /**
     * Gives empty bodies for pause, step and repeat; any SVGACallback methods not overridden here
     * stay abstract for subclasses.
     */
    public static abstract class AnimatorCallbackAdapter implements SVGACallback {

        @Override
        public void onPause() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }

        @Override
        public void onRepeat() {

        }
    }

}
