package com.cynoria.modules.weibo.config

/**
 * The app's Weibo keys that ShareManager gives the share SDK (PlatformConfig.setSinaWeibo); like
 * WxApiHelper's WeChat keys they are placeholders to fill in.
 */
object SinaWeiboConfig {
    const val appKey = "YOUR_WEIBO_APP_KEY"
    const val appSecret = "YOUR_WEIBO_APP_SECRET"
    const val redirectUrl = "https://api.weibo.com/oauth2/default.html"
}
