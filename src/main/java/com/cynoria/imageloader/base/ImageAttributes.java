/*
 * A read-only view of an image view's load settings. It is the only input ImageRequestFactory uses
 * to build requests and controllers, so the factory needs no concrete view type.
 */
package com.cynoria.imageloader.base;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 基础属性
 */
public interface ImageAttributes {
    boolean isAnim();

    ControllerListener getControllerListener();

    int getDefaultResID();

    DraweeController getDraweeController();

    ImageRequest getImageRequest();

    ImageRequest getLowImageRequest();

    String getLowThumbnailUrl();

    com.facebook.imagepipeline.request.Postprocessor getPostProcessor();

    boolean getTapToRetryEnabled();

    String getThumbnailPath();

    String getThumbnailUrl();
}
