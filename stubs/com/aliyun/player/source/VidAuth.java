// Stand-in for the Aliyun player SDK: VidAuth, a video id with its play credential.
// b(vid) = setVid, a(playAuth) = setPlayAuth.
package com.aliyun.player.source;

public class VidAuth {

    private String vid;
    private String playAuth;

    public void b(String vid) {
        this.vid = vid;
    }

    public void a(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
