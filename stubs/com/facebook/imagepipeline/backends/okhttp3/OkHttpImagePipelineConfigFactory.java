// Stand-in for Fresco's OkHttp 3 backend (imagepipeline-okhttp3, not served): newBuilder(Context, OkHttpClient) gives
// an ImagePipelineConfig.Builder whose network fetcher runs through that client.
// Fresco's native libraries (memory chunks, transcoder) are built for Android devices and do not load on this host
// (Robolectric on a JVM), so the builder keeps image bytes in Java memory (the memory-type-java module) and uses
// Fresco's Java transcoder.
package com.facebook.imagepipeline.backends.okhttp3;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpImagePipelineConfigFactory {
    private OkHttpImagePipelineConfigFactory() {
    }

    /** A pipeline config builder that fetches network images with the given client. */
    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                .setNetworkFetcher(new OkHttpFetcher(client))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        builder.experiment().setNativeCodeDisabled(true);
        return builder;
    }

    static final class OkHttpFetchState extends FetchState {
        long requestTime;
        long responseTime;
        long finishTime;

        OkHttpFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            super(consumer, context);
        }
    }

    static final class OkHttpFetcher extends BaseNetworkFetcher<OkHttpFetchState> {
        private final OkHttpClient client;

        OkHttpFetcher(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public OkHttpFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            return new OkHttpFetchState(consumer, context);
        }

        @Override
        public void fetch(final OkHttpFetchState state, final Callback callback) {
            state.requestTime = SystemClock.elapsedRealtime();
            // the pipeline keeps its own disk cache: OkHttp does not store the bytes again
            Request request = new Request.Builder()
                    .url(state.getUri().toString())
                    .cacheControl(new CacheControl.Builder().noStore().build())
                    .get()
                    .build();
            final Call call = client.newCall(request);
            state.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                @Override
                public void onCancellationRequested() {
                    call.cancel();
                }
            });
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    if (c.isCanceled()) {
                        callback.onCancellation();
                    } else {
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(Call c, Response response) {
                    state.responseTime = SystemClock.elapsedRealtime();
                    ResponseBody body = response.body();
                    try {
                        if (!response.isSuccessful() || body == null) {
                            callback.onFailure(new IOException("Unexpected HTTP code " + response.code()));
                            return;
                        }
                        long length = body.contentLength();
                        callback.onResponse(body.byteStream(), length < 0 ? -1 : (int) length);
                    } catch (Exception e) {
                        if (c.isCanceled()) {
                            callback.onCancellation();
                        } else {
                            callback.onFailure(e);
                        }
                    } finally {
                        if (body != null) {
                            body.close();
                        }
                    }
                }
            });
        }

        @Override
        public void onFetchCompletion(OkHttpFetchState state, int byteSize) {
            state.finishTime = SystemClock.elapsedRealtime();
        }

        @Override
        public Map<String, String> getExtraMap(OkHttpFetchState state, int byteSize) {
            // Fresco's OkHttp fetcher also reports total_time, the time from request to finish;
            // this stub gives only queue_time, fetch_time and image_size.
            Map<String, String> extras = new HashMap<>();
            extras.put("queue_time", Long.toString(state.responseTime - state.requestTime));
            extras.put("fetch_time", Long.toString(state.finishTime - state.responseTime));
            extras.put("image_size", Integer.toString(byteSize));
            return extras;
        }
    }
}
