/*
 * Builds Fresco's image pipeline on top of a custom OkHttp client. init forwards to initPipeline,
 * which sets up three things in order: an SSL socket factory from SSLUtils, an interceptor that
 * adds a header carrying the given version to every image request, and a pipeline config built
 * from that client. The config is handed to Fresco.initialize, which must run before any Drawee
 * view loads an image. Apart from the lazily created singleton, the class keeps no state.
 */
package com.cynoria.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 初始化 Fresco
 */
public final class FrescoInitializer {
    /**
     * volatile lets a thread that skips the lock in getInstance still see a fully constructed
     * instance.
     */
    private static volatile FrescoInitializer sInstance = null;

    private FrescoInitializer() {
    }

    public static FrescoInitializer getInstance() {
        // Checked once without the lock for the fast path, and again inside it, so two racing
        // first callers still create only one instance.
        if (sInstance == null) {
            synchronized (FrescoInitializer.class) {
                if (sInstance == null) {
                    sInstance = new FrescoInitializer();
                }
            }
        }
        return sInstance;
    }


    private void initPipeline(Context context, final String version) {
        // Built once per init and captured by the interceptor, so every request through this
        // client carries the same version value.
        String referer = "http://android.app.example?version=" + version;

        okhttp3.OkHttpClient oklient = new OkHttpClient.Builder()
                .sslSocketFactory(com.yanzhenjie.nohttp.ssl.SSLUtils.defaultSSLSocketFactory()).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // newBuilder works on a copy, so the chain's own request stays unchanged.
                        Request build = chain.request().newBuilder().addHeader("refer", referer).build();
                        return chain.proceed(build);
                    }
                })
                .build();
        ImagePipelineConfig.Builder frescoConfigBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context, oklient);
        // Downsampling and network resize/rotate let Fresco decode large images at a smaller size.
        // RGB_565 stores two bytes per pixel instead of four and drops any alpha channel.
        frescoConfigBuilder.setDownsampleEnabled(true);
        frescoConfigBuilder.setResizeAndRotateEnabledForNetwork(true);
        frescoConfigBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);

        Fresco.initialize(context, frescoConfigBuilder.build());
    }

    public void init(Context context, final String version) {
        initPipeline(context, version);
    }
}
