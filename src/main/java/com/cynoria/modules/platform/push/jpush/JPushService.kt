package com.cynoria.modules.platform.push.jpush

import cn.jpush.android.service.JCommonService

/**
 * 推送服务继承JCommonService
 */
class JPushService : JCommonService() {
}
