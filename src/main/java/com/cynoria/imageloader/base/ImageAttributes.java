package com.cynoria.imageloader.base;

import com.facebook.drawee.controller.c_2;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 基础属性
 */
public interface ImageAttributes {
    /**
     * Read by ImageRequestFactory to build requests and controllers; implementations must have the
     * requests ready before buildController runs.
     */
    boolean isAnim();

    c_2 getControllerListener();

    int getDefaultResID();

    com.facebook.drawee.c.a_2 getDraweeController();

    ImageRequest getImageRequest();

    ImageRequest getLowImageRequest();

    String getLowThumbnailUrl();

    com.facebook.imagepipeline.request.a_2 getPostProcessor();

    boolean getTapToRetryEnabled();

    String getThumbnailPath();

    String getThumbnailUrl();
}
