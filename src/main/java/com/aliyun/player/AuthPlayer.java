/*
 * Player contract that adds VidAuth-based source setup to IPlayer. SaasPlayer implements it by
 * handing the auth to its JNI player. The listener setters restate IPlayer's methods with
 * @Override and leave their signatures unchanged. Each setter takes one listener object per event
 * kind.
 */
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;

public interface AuthPlayer extends IPlayer {
    /**
     * Supplies the VidAuth the implementation uses to open its source; in SaasPlayer it only takes
     * effect when the native player is a JniSaasPlayer.
     */
    void setAuth(VidAuth auth);

    @Override
    void setOnCompletionListener(OnCompletionListener listener);

    @Override
    void setOnErrorListener(OnErrorListener listener);

    @Override
    void setOnInfoListener(OnInfoListener listener);

    @Override
    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    @Override
    void setOnPreparedListener(OnPreparedListener listener);

    @Override
    void setOnRenderingStartListener(OnRenderingStartListener listener);

    @Override
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    @Override
    void setOnSeiDataListener(OnSeiDataListener listener);

    @Override
    void setOnSnapShotListener(OnSnapShotListener listener);

    @Override
    void setOnStateChangedListener(OnStateChangedListener listener);

    @Override
    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener);

    @Override
    void setOnTrackChangedListener(OnTrackChangedListener listener);

    @Override
    void setOnTrackReadyListener(OnTrackReadyListener listener);

    @Override
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
}
