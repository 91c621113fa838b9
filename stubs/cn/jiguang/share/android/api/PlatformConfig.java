// Stand-in for the JShare SDK (cn.jiguang.share.android.api.PlatformConfig): the app's keys for
// each share target, given to JShareInterface.init.
package cn.jiguang.share.android.api;

public class PlatformConfig {

    private String wechatAppId;
    private String wechatAppSecret;
    private String weiboAppKey;
    private String weiboAppSecret;
    private String weiboRedirectUrl;

    public PlatformConfig setWechat(String appId, String appSecret) {
        this.wechatAppId = appId;
        this.wechatAppSecret = appSecret;
        return this;
    }

    public PlatformConfig setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        this.weiboAppKey = appKey;
        this.weiboAppSecret = appSecret;
        this.weiboRedirectUrl = redirectUrl;
        return this;
    }
}
