// Stand-in for the JShare SDK (cn.jiguang.share.weibo.SinaWeibo): the Sina Weibo share target.
package cn.jiguang.share.weibo;

public class SinaWeibo {

    public static final String Name = "SinaWeibo";
}
