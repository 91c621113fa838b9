// Stand-in for the JShare SDK (cn.jiguang.share.android.api.Platform): the share target a result
// is about, named as Wechat.Name, WechatMoments.Name or SinaWeibo.Name.
package cn.jiguang.share.android.api;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
