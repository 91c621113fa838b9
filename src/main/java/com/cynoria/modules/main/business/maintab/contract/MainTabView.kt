/*
 * Callbacks MainTabPresenter invokes as each startup request succeeds; MQTT config arrives only
 * with password and port set.
 */
package com.cynoria.modules.main.business.maintab.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.main.service.model.PopupResp
import com.cynoria.modules.platform.mqtt.MqttConfig

interface MainTabView: BaseMvpContract.IMvpView {
    // 加载启动页面信息完成
    fun onVersionLoaded()
    // 加载弹窗信息完成
    fun showPopup(data: PopupResp?)
    // 加载MQTT配置信息完成
    fun onMqttConfigLoaded(config: MqttConfig)
}
