// Stand-in for the Aliyun player SDK: the AliPlayer that AliPlayerFactory hands out. It is the
// in-tree SaasPlayer/BasePlayer over the stand-in native player (nativeclass.JniSaasPlayer).
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.source.VidAuth;

class AliSaasPlayer extends SaasPlayer implements AliPlayer {

    AliSaasPlayer(Context context, String traceId) {
        super(context, traceId);
    }

    @Override
    public void setDataSource(VidAuth source) {
        setAuth(source);
    }
}
