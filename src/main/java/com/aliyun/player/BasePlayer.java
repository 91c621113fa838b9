/*
 * Shared base for players that wrap a NativePlayerBase built by the subclass hook. It adds
 * analytics reporting and routes native callbacks to the app's listeners. The constructor creates
 * the native player, then the analytics object, then registers one internal listener per native
 * callback. Those internal listeners hold this player only through weak references, so references
 * held by the native side don't keep it alive. The forwarding listeners read the app listener
 * fields when an event fires, so setters work before or after prepare. Playback calls go to the
 * native player; start and stop also adjust the analytics heartbeat.
 */
package com.aliyun.player;

import android.content.Context;
import android.view.Surface;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.NativePlayerBase;

import java.lang.ref.WeakReference;

import player.analytics.report.PlayerAnalytics;

abstract class BasePlayer implements IPlayer {
    /**
     * dispatchInfo copies the demuxer trace ID into analytics only while this is null.
     */
    protected String sourceId = null;
    /**
     * Assigned once in the constructor; every playback method dereferences it without a null
     * check.
     */
    private NativePlayerBase nativePlayer = null;

    private PlayerAnalytics analytics = null;

    private OnPreparedListener preparedListener;
    /**
     * Field initializers run before the constructor body, so every internal listener already
     * exists when bindListeners registers it.
     */
    private OnPreparedListener internalPreparedListener = new WeakPreparedListener(this);

    private OnInfoListener infoListener = null;
    private OnInfoListener internalInfoListener = new WeakInfoListener(this);

    private OnErrorListener errorListener;
    private OnErrorListener internalErrorListener = new WeakErrorListener(this);

    private OnCompletionListener completionListener;
    private OnCompletionListener internalCompletionListener = new WeakCompletionListener(this);

    private OnRenderingStartListener internalRenderingStartListener = new WeakRenderingStartListener(this);

    private OnVideoSizeChangedListener internalVideoSizeListener = new WeakVideoSizeListener(this);

    private OnTrackReadyListener trackReadyListener;
    private OnTrackReadyListener internalTrackReadyListener = new WeakTrackReadyListener(this);

    private OnLoadingStatusListener loadingStatusListener;
    private OnLoadingStatusListener internalLoadingStatusListener = new WeakLoadingStatusListener(this);

    private OnSeekCompleteListener internalSeekCompleteListener = new WeakSeekCompleteListener(this);

    private OnSubtitleDisplayListener internalSubtitleListener = new WeakSubtitleListener(this);

    private OnSeiDataListener internalSeiDataListener = new WeakSeiDataListener(this);

    private OnTrackChangedListener internalTrackChangedListener = new WeakTrackChangedListener(this);

    private OnSnapShotListener internalSnapShotListener = new WeakSnapShotListener(this);

    private OnStateChangedListener stateChangedListener = null;
    private OnStateChangedListener internalStateChangedListener = new WeakStateListener(this);

    public BasePlayer(Context context, String sourceId) {
        this.sourceId = sourceId;
        // This abstract hook is called from the base constructor, so a subclass override runs
        // before the subclass's own fields and constructor body are set up and should use only its
        // arguments.
        nativePlayer = createNativePlayer(context, sourceId);
        initAnalytics(context, sourceId);
        // Must come after initAnalytics: bindListeners reads analytics to pass the report ID, and
        // with analytics still null that option would be skipped.
        bindListeners();
    }

    private void bindListeners() {
        nativePlayer.setOnErrorListener(internalErrorListener);
        nativePlayer.setOnPreparedListener(internalPreparedListener);
        nativePlayer.setOnInfoListener(internalInfoListener);
        nativePlayer.setOnCompletionListener(internalCompletionListener);
        nativePlayer.setOnRenderingStartListener(internalRenderingStartListener);
        nativePlayer.setOnLoadingStatusListener(internalLoadingStatusListener);
        nativePlayer.setOnSeekCompleteListener(internalSeekCompleteListener);
        nativePlayer.setOnStateChangedListener(internalStateChangedListener);
        nativePlayer.setOnSubtitleDisplayListener(internalSubtitleListener);
        nativePlayer.setOnVideoSizeChangedListener(internalVideoSizeListener);
        // The native setter names differ from IPlayer's: track-info callbacks feed the track-ready
        // listener, and track-select results feed the track-changed listener.
        nativePlayer.setOnTrackInfoGetListener(internalTrackReadyListener);
        nativePlayer.setOnTrackSelectRetListener(internalTrackChangedListener);
        nativePlayer.setOnSeiDataListener(internalSeiDataListener);
        nativePlayer.setOnSnapShotListener(internalSnapShotListener);

        if (null != analytics) {
            // The numeric report ID is passed as a decimal string; for example, an ID of 42 is set
            // as "42".
            String reportId = Long.toString(analytics.getReportId());
            nativePlayer.setOption("Analytics.ReportID", reportId);
        }
    }

    private void clearListeners() {
        // With these fields nulled, later info or state callbacks that still reach the weak
        // wrappers are not forwarded to the app.
        infoListener = null;
        stateChangedListener = null;
    }

    private void initAnalytics(Context context, String sourceId) {
        // The application context is used so that analytics does not keep the caller's context,
        // such as an Activity, alive.
        analytics = new PlayerAnalytics(context.getApplicationContext(), sourceId);
        // Configuration comes from AliPlayerFactory and is applied before init.
        analytics.applyConfig(AliPlayerFactory.getAnalyticsConfig());
        analytics.init();
    }

    protected abstract NativePlayerBase createNativePlayer(Context context, String sourceId);

    private void dispatchInfo(InfoBean infoBean) {
        if (null != infoListener) {
            infoListener.onInfo(infoBean);
        }

        // Example: an info event with code DemuxerTraceID and extra "abc" on a player built with a
        // null sourceId sets the analytics trace ID to "abc"; with a non-null sourceId only the
        // app listener sees it.
        if (InfoCode.DemuxerTraceID == infoBean.getCode()) {
            if (null != analytics && null == sourceId) {
                analytics.setTraceId(infoBean.getExtra());
            }
        }
    }

    private void dispatchStateChanged(int i) {
        if (null != stateChangedListener) {
            stateChangedListener.onStateChanged(i);
        }
    }

    private void pauseNative() {
        nativePlayer.pause();
    }

    private void startNative() {
        nativePlayer.start();
    }

    @Override
    public void seekTo(long timeMs, SeekMode seekMode) {
        // The SeekMode enum is converted to its int value for the native call, so a null seekMode
        // throws NullPointerException here.
        nativePlayer.seekTo(timeMs, seekMode.getValue());
    }

    @Override
    public void reload() {
        nativePlayer.reload();
    }

    /**
     * Lets subclasses reach type-specific native methods; SaasPlayer uses it to set the VidAuth.
     */
    protected NativePlayerBase getNativePlayer() {
        return nativePlayer;
    }

    protected void stopNative() {
        nativePlayer.stop();
    }

    @Override
    public void pause() {
        pauseNative();
    }

    @Override
    public void prepare() {
        nativePlayer.prepare();
    }

    @Override
    public void release() {
        // Native resources are freed first, then analytics, then the app listeners are dropped.
        nativePlayer.release();

        if (null != analytics) {
            analytics.release();
        }

        clearListeners();
    }

    @Override
    public void reset() {

    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        this.loadingStatusListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {

    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {

    }

    @Override
    public void setOnSeiDataListener(OnSeiDataListener listener) {

    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener listener) {

    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    @Override
    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {

    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {

    }

    @Override
    public void setOnTrackReadyListener(OnTrackReadyListener listener) {
        this.trackReadyListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {

    }

    @Override
    public void setSurface(Surface surface) {
        nativePlayer.setSurface(surface);
    }

    @Override
    public void start() {
        startNative();

        if (null != analytics) {
            // Playback start sets the analytics heartbeat interval to 30000.
            analytics.setHeartbeatInterval(30000);
        }
    }

    @Override
    public void stop() {
        if (null != analytics) {
            // The heartbeat interval is reset to 0 before the native player stops.
            analytics.setHeartbeatInterval(0);
        }
        stopNative();
        nativePlayer.sendEvent(5, 3);
    }

    /**
     * Forwards the native prepared callback through a weak reference so the native player's hold
     * on this listener does not keep the BasePlayer alive.
     */
    private static class WeakPreparedListener implements OnPreparedListener {
        private WeakReference<BasePlayer> playerRef;
        WeakPreparedListener(BasePlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onPrepared() {
            // If the player has been garbage-collected, get returns null and the event is dropped.
            BasePlayer player = playerRef.get();
            if (null != player && null != player.preparedListener) {
                player.preparedListener.onPrepared();
            }
        }
    }

    private static class WeakInfoListener implements OnInfoListener {
        private WeakReference<BasePlayer> playerRef;
        WeakInfoListener(BasePlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onInfo(InfoBean info) {
            BasePlayer player = playerRef.get();
            if (null != player) {
                // Routes through dispatchInfo rather than calling the app listener directly, so
                // trace-ID handling runs even when no app listener is set.
                player.dispatchInfo(info);
            }
        }
    }

    private static class WeakErrorListener implements OnErrorListener {
        WeakErrorListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakCompletionListener implements OnCompletionListener {
        private WeakReference<BasePlayer> playerRef;
        WeakCompletionListener(BasePlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCompletion() {
            BasePlayer player = playerRef.get();
            // The app's completion listener is read at event time, so it can be replaced or
            // cleared between events.
            if (null != player && null != player.completionListener) {
                player.completionListener.onCompletion();
            }
        }
    }

    private static class WeakRenderingStartListener implements OnRenderingStartListener {
        WeakRenderingStartListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakVideoSizeListener implements OnVideoSizeChangedListener {
        WeakVideoSizeListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakTrackReadyListener implements OnTrackReadyListener {
        WeakTrackReadyListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakLoadingStatusListener implements OnLoadingStatusListener {
        WeakLoadingStatusListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakSeekCompleteListener implements OnSeekCompleteListener {
        WeakSeekCompleteListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakSubtitleListener implements OnSubtitleDisplayListener {
        WeakSubtitleListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakSeiDataListener implements OnSeiDataListener {
        WeakSeiDataListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakTrackChangedListener implements OnTrackChangedListener {
        WeakTrackChangedListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakSnapShotListener implements OnSnapShotListener {
        WeakSnapShotListener(BasePlayer player) {
            WeakReference<BasePlayer> playerRef = new WeakReference<>(player);
        }
    }

    private static class WeakStateListener implements OnStateChangedListener {
        private WeakReference<BasePlayer> playerRef;
        WeakStateListener(BasePlayer player) {
            this.playerRef = new WeakReference<>(player);
        }
        @Override
        public void onStateChanged(int i) {
            BasePlayer player = playerRef.get();
            if (null != player) {
                // Delivered through dispatchStateChanged, which skips the call when no app state
                // listener is set.
                player.dispatchStateChanged(i);
            }
        }
    }
}
