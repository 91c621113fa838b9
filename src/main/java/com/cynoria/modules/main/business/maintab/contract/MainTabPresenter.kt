/*
 * Fires three independent requests at startup (version info, home popup config and MQTT config)
 * and passes each successful result to the attached MainTabView. The view is held from attachView
 * until onDestroy, and results that arrive while none is attached are dropped. The version is
 * still saved in that case. The code sets no order among the three callbacks, and failures are
 * ignored.
 */
package com.cynoria.modules.main.business.maintab.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.PopupConfigRequest
import com.cynoria.modules.main.service.model.PopupResp
import com.cynoria.modules.main.service.model.StartAppVersionResp
import com.cynoria.modules.main.service.model.VersionInfoRequest
import com.cynoria.modules.platform.mqtt.MqttConfig
import com.cynoria.modules.platform.mqtt.MqttConfigRequest
import com.cynoria.modules.platform.mqtt.MqttManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class MainTabPresenter: BaseMvpContract.IMvpPresenter {
    /**
     * Nullable so that callbacks arriving after onDestroy reach no view; attachView must run
     * before loadStartupData for any result to be shown.
     */
    private var view: MainTabView? = null

    fun attachView(view: MainTabView) {
        this.view = view
    }

    override fun onDestroy() {
        this.view = null
    }

    fun loadStartupData(apkUrl: String?, descInfo: String?) {
        // 1、加载启动页面信息
        val startupDataReq = VersionInfoRequest()
        NetworkClient.getInstance().execute(startupDataReq, object: BusinessResponseCallback<StartAppVersionResp?>(){
            override fun onSuccess(data: StartAppVersionResp?) {
                // The version is stored even with no view attached, and the store is written
                // before the view is notified.
                AppBaseInfoManager.getVersionStore().saveVersion(data)
                view?.onVersionLoaded()
            }

            // On failure the store keeps its previous version and the view is not notified.
            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
            }
        })
        // 2、加载APP首页弹窗信息
        val popupConfigReq = PopupConfigRequest(1)
        NetworkClient.getInstance().execute(popupConfigReq, object: BusinessResponseCallback<PopupResp?>(){
            override fun onSuccess(data: PopupResp?) {
                // Data may be null here; the view receives it as is.
                view?.also {
                    it.showPopup(data)
                }
            }
            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {}
        })
        // 3、加载MQTT配置信息
        val mqttConfigReq = MqttConfigRequest(MqttManager.getLazyInstance().getDeviceId())
        NetworkClient.getInstance().execute(mqttConfigReq, object: BusinessResponseCallback<MqttConfig?>(){
            override fun onSuccess(data: MqttConfig?) {
                data?.also {
                    // The config is forwarded only when password and port are both non-null and
                    // non-empty; for example, an empty port or a null response drops it silently.
                    if (!it.password.isNullOrEmpty() && !it.port.isNullOrEmpty()) {
                        view?.onMqttConfigLoaded(it)
                    }
                }
            }
            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {}
        })
    }
}
