// Stand-in for the Aliyun player SDK: NativePlayerBase, the native player core. It decodes and
// renders nothing: it keeps the player state and a play position and reports them to the
// listeners on the main thread (state changes, prepared, completion, position info), as the SDK does.
package com.aliyun.player.nativeclass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NativePlayerBase {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> options = new HashMap<>();

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnInfoListener infoListener;
    private IPlayer.OnStateChangedListener stateChangedListener;

    private int state = IPlayer.idle;
    private long position = 0;
    private Surface surface;
    private boolean released = false;

    public NativePlayerBase(Context context) {
    }

    /** Whether a source has been given; the subclass for each source kind answers. */
    protected boolean hasSource() {
        return false;
    }

    /** Called by subclasses once their source is set. */
    protected synchronized void onSourceSet() {
        if (state == IPlayer.idle || state == IPlayer.stopped || state == IPlayer.error) {
            changeState(IPlayer.initialized);
        }
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    // Nothing is decoded, so these events never happen.
    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
    }

    public void setOnSubtitleDisplayListener(IPlayer.OnSubtitleDisplayListener listener) {
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
    }

    public void setOnTrackInfoGetListener(IPlayer.OnTrackReadyListener listener) {
    }

    public void setOnTrackSelectRetListener(IPlayer.OnTrackChangedListener listener) {
    }

    public void setOnSeiDataListener(IPlayer.OnSeiDataListener listener) {
    }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener listener) {
    }

    public synchronized void setOption(String key, String value) {
        options.put(key, value);
    }

    public synchronized String getOption(String key) {
        return options.get(key);
    }

    public synchronized void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Events the SDK sends to its native layer; the stand-in has nothing to do with them. */
    public void sendEvent(int event, int value) {
    }

    public synchronized void prepare() {
        if (released || !(state == IPlayer.initialized || state == IPlayer.stopped)) {
            return;
        }
        if (!hasSource()) {
            changeState(IPlayer.error);
            return;
        }
        position = 0;
        final InfoBean trace = new InfoBean(InfoCode.DemuxerTraceID, 0, UUID.randomUUID().toString());
        changeState(IPlayer.prepared);
        post(() -> {
            if (infoListener != null) {
                infoListener.onInfo(trace);
            }
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
    }

    public synchronized void start() {
        if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.completion) {
            changeState(IPlayer.started);
            reportPosition();
        }
    }

    public synchronized void pause() {
        if (state == IPlayer.started) {
            changeState(IPlayer.paused);
            reportPosition();
        }
    }

    public synchronized void stop() {
        if (state != IPlayer.idle && state != IPlayer.stopped) {
            changeState(IPlayer.stopped);
        }
    }

    public synchronized void seekTo(long timeMs, int seekMode) {
        if (state == IPlayer.prepared || state == IPlayer.started || state == IPlayer.paused) {
            long duration = getDuration();
            position = Math.max(0, duration > 0 ? Math.min(timeMs, duration) : timeMs);
            reportPosition();
        }
    }

    /** Re-reports where playback is; there is no stream to reconnect. */
    public synchronized void reload() {
        if (state == IPlayer.started || state == IPlayer.paused) {
            reportPosition();
        }
    }

    /**
     * The end of the stream, which a decoder would reach by itself: the stand-in has no media, so
     * this entry reports completion for whoever drives it (a test or the start command).
     */
    public synchronized void finishPlayback() {
        if (state == IPlayer.started || state == IPlayer.paused) {
            changeState(IPlayer.completion);
            post(() -> {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            });
        }
    }

    public synchronized void release() {
        released = true;
        state = IPlayer.idle;
        surface = null;
        mainHandler.removeCallbacksAndMessages(null);
        preparedListener = null;
        completionListener = null;
        infoListener = null;
        stateChangedListener = null;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized long getCurrentPosition() {
        return position;
    }

    /** Duration in milliseconds: the stand-in has no media, so it is unknown (0). */
    public long getDuration() {
        return 0;
    }

    private void changeState(final int newState) {
        state = newState;
        post(() -> {
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(newState);
            }
        });
    }

    private void reportPosition() {
        final InfoBean current = new InfoBean(InfoCode.CurrentPosition, position, null);
        final InfoBean buffered = new InfoBean(InfoCode.BufferedPosition, position, null);
        post(() -> {
            if (infoListener != null) {
                infoListener.onInfo(buffered);
                infoListener.onInfo(current);
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
