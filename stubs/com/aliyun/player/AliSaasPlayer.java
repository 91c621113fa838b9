// Stand-in for the Aliyun player SDK: the AliPlayer (b_2) that AliPlayerFactory hands out. It is the
// in-tree SaasPlayer/BasePlayer over the stand-in native player (nativeclass.JniSaasPlayer).
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.source.VidAuth;

class AliSaasPlayer extends SaasPlayer implements com.aliyun.player.b_2 {

    AliSaasPlayer(Context context, String traceId) {
        super(context, traceId);
    }

    @Override
    public void a(VidAuth source) {
        setAuth(source);
    }

    @Override
    public void b(long timeMs, SeekMode seekMode) {
        seekTo(timeMs, seekMode);
    }

    @Override
    public void c() {
        stop();
    }
}
