/*
 * Wraps a Fresco SimpleDraweeView so callers can load an image with one call. loadImage first
 * stores the URLs and the fallback resource in fields and sets the placeholder and failure
 * drawables. It then picks the network path or the local path by URL scheme. Both paths build
 * ImageRequests through ImageRequestFactory, which reads those fields back through the
 * ImageAttributes getters, so the fields must be set before the factory runs. The listener,
 * tap-to-retry, animation and post-processor options are read only at load time and take effect on
 * the next loadImage; the rounding and scale setters change the hierarchy at once.
 */
package com.cynoria.imageloader.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

public abstract class FrescoImageView extends SimpleDraweeView implements ImageAttributes {
    private String thumbnailUrl = null;   // 网络图或本地图的路径
    private String lowThumbnailUrl = null;
    /**
     * 0 or a negative value means no placeholder or failure image. In local mode this is also the
     * resource the request loads.
     */
    private int defaultResID = 0;
    private boolean anim = true;
    /**
     * Cleared on every loadImage; buildThumbnailRequest falls back to it only when thumbnailUrl is
     * null or empty.
     */
    private String thumbnailPath = null;
    /**
     * Rebuilt on each load. lowImageRequest stays null for local images and when no low-res URL is
     * given, which leaves Fresco with a single request.
     */
    private ImageRequest imageRequest;
    private ImageRequest lowImageRequest;
    private ControllerListener controllerListener; // 网络图监听器
    private boolean tapToRetryEnabled = false; // 网络图 true 解码失败，再次点击去拉取图片
    private DraweeController draweeController;
    private com.facebook.imagepipeline.request.Postprocessor postProcessor;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 构建本地图
     */
    private void useLocalImage() {
        // The requests must be built before the controller, because buildController reads them
        // back through getImageRequest and getLowImageRequest.
        this.imageRequest = ImageRequestFactory.buildLocalRequest(this);
        // Cleared so that a low-res request left over from an earlier network load is not reused.
        this.lowImageRequest = null;
        // buildController passes the view's current controller as the old one, so Fresco can reuse
        // it instead of making a new one.
        this.draweeController = ImageRequestFactory.buildController(this);
        this.setController(this.draweeController);
    }


    /**
     * 构建网络图
     */
    private void useNetworkImage() {
        this.imageRequest = ImageRequestFactory.buildThumbnailRequest(this);
        // Returns null when lowThumbnailUrl is empty, which gives the controller no low-res stage.
        this.lowImageRequest = ImageRequestFactory.buildLowThumbnailRequest(this);
        this.draweeController = ImageRequestFactory.buildController(this);
        this.setController(this.draweeController);
    }


    @Override
    public boolean isAnim() {
        return anim;
    }

    @Override
    public ControllerListener getControllerListener() {
        return controllerListener;
    }

    @Override
    public int getDefaultResID() {
        return defaultResID;
    }

    @Override
    public DraweeController getDraweeController() {
        // Returns the view's live controller rather than the draweeController field, so the
        // controller currently on the view is what buildController reuses.
        return getController();
    }


    @Override
    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    @Override
    public ImageRequest getLowImageRequest() {
        return lowImageRequest;
    }

    @Override
    public String getLowThumbnailUrl() {
        return lowThumbnailUrl;
    }

    @Override
    public com.facebook.imagepipeline.request.Postprocessor getPostProcessor() {
        return postProcessor;
    }

    /**
     * 获取圆形角度，边框颜色
     */
    public RoundingParams getRoundingParams() {
        // The hierarchy returns null when no rounding has been set, so a fresh RoundingParams is
        // created. Callers pass the result back through setRoundingParmas to apply their changes.
        RoundingParams params = this.getHierarchy().getRoundingParams();
        if (params == null)
            params = new RoundingParams();
        return params;
    }

    @Override
    public boolean getTapToRetryEnabled() {
        return tapToRetryEnabled;
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }


    /**
     * 加载网络图
     *
     * @param url             uri
     * @param defaultResID    加载失败的默认图
     */
    public void setImageUrl(String url, int defaultResID) {
        // Passes null for the low-res URL, so only the main request is built.
        this.loadImage(null, url, defaultResID);
    }


    /**
     * 加载网络图，非 http/https 的地址按本地图处理
     *
     * @param lowThumbnailUrl  压缩图的 uri
     * @param thumbnailUrl     正常图的 uri
     * @param defaultResID     加载失败的默认图
     */
    public void loadImage(String lowThumbnailUrl, String thumbnailUrl, int defaultResID) {
        try {
            // Cleared so that buildThumbnailRequest cannot fall back to a path left from an
            // earlier call.
            this.thumbnailPath = null;
            this.thumbnailUrl = thumbnailUrl;
            this.lowThumbnailUrl = lowThumbnailUrl;
            this.defaultResID = defaultResID;

            // 设置默认图
            GenericDraweeHierarchy hierarchy = this.getHierarchy();
            // Any positive ID serves as both placeholder and failure image, centre-cropped.
            if (defaultResID > 0) {
                hierarchy.setFailureImage(defaultResID, ScalingUtils.ScaleType.CENTER_CROP);  //加载失败的图片
                hierarchy.setPlaceholderImage(defaultResID, ScalingUtils.ScaleType.CENTER_CROP);  //占位图
            } else {
                // Clearing both matters when the view is reused; otherwise drawables from an
                // earlier call would stay.
                hierarchy.setFailureImage(null);  //加载失败的图片 ，必须设置为null
                hierarchy.setPlaceholderImage(null);  //占位图 ，必须设置为null
            }

            if (TextUtils.isEmpty(this.thumbnailUrl)) {
                this.useLocalImage();
            } else {
                if (this.thumbnailUrl.startsWith("http://") || this.thumbnailUrl.startsWith("https://")) {
                    this.useNetworkImage();
                } else {
                    this.useLocalImage();
                }
            }
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * 设置图片的缩放策略
     */
    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        this.getHierarchy().setActualImageScaleType(scaleType);
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /**
     * 设置边框
     */
    public void setBorder(@ColorInt int borderColor, float borderWidth) {
        // Reads the current params first, so any corner radius or circle setting already present
        // is kept alongside the border.
        RoundingParams roundingParams = this.getRoundingParams();
        roundingParams.setBorder(borderColor, borderWidth);

        this.setRoundingParmas(roundingParams);
    }


    /**
     * 设置圆形
     *
     * @param borderColor 边框颜色
     */
    public void setCircle(@ColorInt int borderColor) {
        RoundingParams roundingParams = this.getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        // OVERLAY_COLOR fills the area outside the circle with a solid colour instead of clipping
        // the bitmap; the borderColor argument is that overlay colour.
        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
        roundingParams.setOverlayColor(borderColor);

        this.setRoundingParmas(roundingParams);
    }

    /**
     * Read only by buildController, so a listener set after loadImage applies from the next load
     * on.
     */
    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }


    /**
     * 设置圆角
     */
    public void setCornerRadius(float radius) {
        RoundingParams roundingParams = this.getRoundingParams();
        // Existing border or overlay settings survive, because the params are read back before the
        // radius is set.
        roundingParams.setCornersRadius(radius);
        this.setRoundingParmas(roundingParams);
    }

    /**
     * 设置圆角，包含边框
     *
     * @param borderColor 边框颜色
     */
    public void setCornerRadius(float radius, @ColorInt int borderColor) {
        RoundingParams roundingParams = this.getRoundingParams();
        roundingParams.setCornersRadius(radius);
        // As in setCircle, the colour fills the area outside the rounded corners rather than
        // drawing a border.
        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
        roundingParams.setOverlayColor(borderColor);

        this.setRoundingParmas(roundingParams);
    }

    /**
     * 设置后处理
     *
     * @param postProcessor 后处理
     */
    public void setPostProcessor(com.facebook.imagepipeline.request.Postprocessor postProcessor) {
        // Applied to the local request and the main network request, but not to the low-res one,
        // which ImageRequest.fromUri builds without it.
        this.postProcessor = postProcessor;
    }

    public void setRoundingParmas(RoundingParams roundingParams) {
        // Every rounding setter in this class ends here to push its params to the hierarchy.
        this.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * 当加载失败的时候，点击 view，再次尝试去拉取远端图
     *
     * @param enabled 是否开启
     */
    public void setTapToRetryEnabled(boolean enabled) {
        // Only stored here; buildController passes the flag to Fresco on the next load.
        this.tapToRetryEnabled = enabled;
    }
}
