/*
 * AuthPlayer built on BasePlayer whose native player is a JniSaasPlayer; the sourceId reaches
 * BasePlayer and analytics but not the native constructor.
 */
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.nativeclass.JniSaasPlayer;
import com.aliyun.player.nativeclass.NativePlayerBase;
import com.aliyun.player.source.VidAuth;

class SaasPlayer extends BasePlayer implements AuthPlayer {

    public SaasPlayer(Context context, String sourceId) {
        super(context, sourceId);
    }

    @Override
    protected NativePlayerBase createNativePlayer(Context context, String sourceId) {
        return new JniSaasPlayer(context);
    }

    @Override
    public void setAuth(VidAuth vidAuth) {
        NativePlayerBase playerBase = getNativePlayer();
        // getNativePlayer returns the base type, so the cast is guarded; any other native type
        // ignores the auth.
        if (playerBase instanceof JniSaasPlayer) {
            ((JniSaasPlayer)playerBase).setVidAuth(vidAuth);
        }
    }
}
