// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served): ImageEngine, the image loader the album
// is given (the app's GlideImageEngine implements it).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

public interface ImageEngine {
    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height)
            throws InterruptedException, ExecutionException;

    void loadGif(Context context, Uri uri, ImageView imageView);

    void loadPhoto(Context context, Uri uri, ImageView imageView);

    void loadGifAsBitmap(Context context, Uri uri, ImageView imageView);
}
