/*
 * Turns an ImageAttributes into Fresco image requests and a controller. Callers build the main and
 * low-res requests first and then call buildController, which reads those requests back through
 * the same attributes; calling it first would attach stale or null requests.
 */
package com.cynoria.imageloader.base;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageRequestFactory {
    /**
     * 构造一个控制器
     */
    public static com.facebook.drawee.interfaces.DraweeController buildController(ImageAttributes attributes) {
        // setOldController lets Fresco reuse the existing controller. The listener, animation and
        // tap-to-retry values are fixed here until the next build.
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(attributes.getImageRequest())
                .setLowResImageRequest(attributes.getLowImageRequest())
                .setAutoPlayAnimations(attributes.isAnim())
                .setTapToRetryEnabled(attributes.getTapToRetryEnabled())
                .setControllerListener(attributes.getControllerListener())
                .setOldController(attributes.getDraweeController())
                .build();
    }

    /**
     * 构造一个本地图请求
     */
    public static ImageRequest buildLocalRequest(ImageAttributes attributes) {
        // Loads the fallback resource ID; neither URL field is read here.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithResourceId(attributes.getDefaultResID());
        builder.setPostprocessor(attributes.getPostProcessor());
        // Auto-rotation applies the image's EXIF orientation while decoding.
        builder.setRotationOptions(RotationOptions.autoRotate());
        builder.setProgressiveRenderingEnabled(true);

        return builder.build();
    }

    /**
     * 构造一个缩略图请求
     * <p>
     * 如果缩略图路径和缩略图url都不存在，就抛异常。
     *
     * @param attributes an attributes implementation
     * @return thumbnail image request
     */
    public static ImageRequest buildThumbnailRequest(ImageAttributes attributes) {
        // Uses thumbnailUrl, falling back to thumbnailPath only when the URL is null or empty.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(TextUtils.isEmpty(attributes.getThumbnailUrl()) ? attributes.getThumbnailPath() : attributes.getThumbnailUrl()));
        builder.setPostprocessor(attributes.getPostProcessor());
        builder.setRotationOptions(RotationOptions.autoRotate());
        builder.setProgressiveRenderingEnabled(true);

        return builder.build();
    }

    /**
     * 构造一个低分辨率图请求
     */
    public static ImageRequest buildLowThumbnailRequest(ImageAttributes attributes) {
        // Null tells buildController there is no low-res stage. Unlike the main request, this one
        // gets no post-processor, rotation or progressive options.
        if (TextUtils.isEmpty(attributes.getLowThumbnailUrl()))
            return null;

        return ImageRequest.fromUri(Uri.parse(attributes.getLowThumbnailUrl()));
    }
}
