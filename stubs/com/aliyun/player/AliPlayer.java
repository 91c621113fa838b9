// Stand-in for the Aliyun player SDK: AliPlayer, the player the app creates through
// AliPlayerFactory. setDataSource(VidAuth) gives it its source.
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {

    void setDataSource(VidAuth source);
}
