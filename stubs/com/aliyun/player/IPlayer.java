// Stand-in for the Aliyun player SDK (AliPlayer): the IPlayer interface with its listener interfaces
// (used by the in-tree BasePlayer/AuthPlayer and the app's video module).
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.InfoBean;

public interface IPlayer {

    /** Player states, as reported to {@link OnStateChangedListener}. */
    int idle = 0;
    int initialized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    /**
     * Only Accurate is defined here, while the Aliyun player SDK's SeekMode also offers
     * Inaccurate.
     */
    enum SeekMode {
        Accurate(1);

        private final int value;

        SeekMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    void prepare();

    void start();

    void pause();

    void stop();

    void reload();

    void reset();

    void release();

    void seekTo(long timeMs, SeekMode seekMode);

    void setSurface(Surface surface);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnSeiDataListener(OnSeiDataListener listener);

    void setOnSnapShotListener(OnSnapShotListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setOnTrackReadyListener(OnTrackReadyListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface OnPreparedListener {
        default void onPrepared() {
        }
    }

    interface OnCompletionListener {
        default void onCompletion() {
        }
    }

    interface OnInfoListener {
        void onInfo(InfoBean info);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    /** The stand-in decodes nothing, so these never fire. */
    interface OnErrorListener {
    }

    /**
     * Like its neighbours, this interface declares no method. The Aliyun SDK's interface declares
     * a callback here (onRenderingStart), so app code cannot override one.
     */
    interface OnRenderingStartListener {
    }

    interface OnVideoSizeChangedListener {
    }

    interface OnTrackReadyListener {
    }

    interface OnLoadingStatusListener {
    }

    interface OnSeekCompleteListener {
    }

    interface OnSubtitleDisplayListener {
    }

    interface OnSeiDataListener {
    }

    interface OnTrackChangedListener {
    }

    interface OnSnapShotListener {
    }
}
