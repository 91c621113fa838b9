// Stand-in for the Aliyun player SDK: AliPlayer (obfuscated as b_2), the player the app creates
// through AliPlayerFactory. a(VidAuth) = setDataSource, b(ms, mode) = seekTo, c() = stop.
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;

public interface b_2 extends IPlayer {

    void a(VidAuth source);

    void b(long timeMs, IPlayer.SeekMode seekMode);

    void c();
}
