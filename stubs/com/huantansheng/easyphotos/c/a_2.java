// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served): ImageEngine under its obfuscated name
// c.a_2, the image loader the album is given (the app's GlideImageEngine implements it).
package com.huantansheng.easyphotos.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

public interface a_2 {
    /** getCacheBitmap */
    Bitmap a(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException;

    /** loadGifAsBitmap */
    void b(Context context, Uri uri, ImageView imageView);

    /** loadPhoto */
    void c(Context context, Uri uri, ImageView imageView);

    /** loadGif */
    void d(Context context, Uri uri, ImageView imageView);
}
