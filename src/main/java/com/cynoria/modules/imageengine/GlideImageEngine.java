/*
 * Adapts Glide to the image-engine interface that EasyPhotos calls to show photos and GIFs and to
 * fetch bitmaps. Each method starts a new Glide request tied to the lifecycle of the given
 * Context. getCacheBitmap waits for its result; the three load methods return at once and fill the
 * ImageView later. A single shared instance comes from getInstance.
 */
package com.cynoria.modules.imageengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.concurrent.ExecutionException;

/**
 * 用于为 EasyPhotos 支撑的 Glide 图片引擎
 */
public class GlideImageEngine implements com.huantansheng.easyphotos.engine.ImageEngine {
    private static GlideImageEngine instance = null;

    private GlideImageEngine() {
    }

    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                // Checked again under the class lock, so concurrent first callers share one
                // instance.
                if (instance == null)
                    instance = new GlideImageEngine();
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int widthLimit, int heightLimit) throws InterruptedException, ExecutionException {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(uri);
        // submit bounds the decode to widthLimit by heightLimit, and get blocks until it finishes,
        // so this must not run on the main thread. A load failure surfaces as ExecutionException
        // and an interrupt as InterruptedException.
        return requestBuilder.submit(widthLimit, heightLimit).get();
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView iv) {
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif();
        requestBuilder.load(uri);
        // Cross-fades from the previous content into the GIF once it is ready.
        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(iv);
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView iv) {
        // Without asGif or asBitmap, Glide picks the drawable type from the data, so animated
        // images can still play.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(uri);
        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(iv);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView iv) {
        // asBitmap decodes only the first frame, so a GIF shows as a still image.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(uri);
        requestBuilder.into(iv);
    }
}
