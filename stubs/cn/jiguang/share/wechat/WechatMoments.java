// Stand-in for the JShare SDK (cn.jiguang.share.wechat.WechatMoments): the WeChat Moments share target.
package cn.jiguang.share.wechat;

public class WechatMoments {

    public static final String Name = "WechatMoments";
}
