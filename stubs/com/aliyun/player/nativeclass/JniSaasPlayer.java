// Stand-in for the Aliyun player SDK: JniSaasPlayer, the native player for VidAuth sources. It
// holds the source and plays through the stand-in NativePlayerBase; nothing is fetched or decoded.
package com.aliyun.player.nativeclass;

import android.content.Context;

import com.aliyun.player.source.VidAuth;

public class JniSaasPlayer extends NativePlayerBase {

    private VidAuth vidAuth;

    public JniSaasPlayer(Context context) {
        super(context);
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
        onSourceSet();
    }

    @Override
    protected boolean hasSource() {
        return vidAuth != null && vidAuth.getVid() != null;
    }
}
