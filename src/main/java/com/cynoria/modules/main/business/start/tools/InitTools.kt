/*
 * Sets up the app's third-party libraries and shared device state in one fixed sequence. The
 * sequence runs anti-fraud setup, event bus, push, permissions, networking, logging, device info,
 * the OAID lookup, image loading, routing, the refresh header and the X5 web core, then a
 * login-gated push sync. DeviceInfoState's DEVICE_SMID and DEVICE_ID are written by callbacks
 * rather than by init itself, so code reading them may find them unset for a while.
 */
package com.cynoria.modules.main.business.start.tools

import android.content.Context
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.core.resources.ColorUtils
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.network.RequestHeaderListener
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.main.business.identifier.OaidCallback
import com.cynoria.modules.main.business.identifier.OaidIdentifierListener
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.push.manager.PushSettingManager
import com.cynoria.network.client.NetworkClient
import com.hjq.permissions.XXPermissions
import com.ishumei.smantifraud.SmAntiFraud
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sankuai.waimai.router.Router
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.QbSdk
import com.yanzhenjie.nohttp.Logger

class InitTools {
    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first calls to getInstance all receive the same
         * object.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InitTools() }
        fun getInstance() = lazyInstance.value
    }

    /**
     * The context is used for every call except push setup, which takes ApplicationUtil's global
     * context instead.
     */
    fun init(cnt: Context) {
        configureSmAntiFraud(cnt)
        LiveEventBus.config().apply {
            // Observers receive events even while their lifecycle owner is inactive, for example
            // in the background.
            lifecycleObserverAlwaysActive(true)
            // Event channels are kept when their last observer leaves rather than being cleared.
            autoClear(false)
        }
        PushSettingManager.getInstance().initPush(ApplicationUtil.getGlobalContext())
        // Permission and NoHttp logging debug modes both follow the build's debug flag.
        XXPermissions.setDebugMode(BuildInfoState.isDebug())
        NetworkClient.getInstance().initialize(cnt, RequestHeaderListener())
        Logger.setDebug(BuildInfoState.isDebug())
        Logger.setTag("NoHttp")
        // Device info is initialised before the OAID lookup, whose callback writes DEVICE_ID.
        DeviceInfoState.init(cnt)
        // The device id is the OAID; on a phone that gives none it stays empty.
        OaidIdentifierListener(object : OaidCallback {
            override fun onOaidObtained(oaid: String?) { DeviceInfoState.DEVICE_ID = oaid.orEmpty() }
            override fun onOaidNotSupported() {}
        }).init(cnt)
        // Fresco receives the app version code as a string.
        FrescoInitializer.getInstance().init(cnt, BuildInfoState.APP_VERSION.toString())
        Router.init(RouterInterceptor(cnt))
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context).apply {
                setColorSchemeColors(ColorUtils.getColorInt(R.color.c_1678FC))
            }
        }
        // The X5 core is set up after the other libraries, and any exception it throws is caught
        // inside.
        initX5Core(cnt)
        // Runs last, after NetworkClient has been initialised.
        syncPushSettings()
    }

    /**
     * A public entry to the login-gated sync, so it can run apart from init.
     */
    fun syncPushSettings() {
        syncPushSettingsIfLogin()
    }

    /**
     * Stores the anti-fraud server id only when it is non-null and non-empty, so an empty reply
     * leaves DEVICE_SMID unchanged.
     */
    class ServerIdCallback : SmAntiFraud.IServerSmidCallback {
        override fun onSuccess(s: String?) {
            if (s != null && s.isNotEmpty()) {
                DeviceInfoState.DEVICE_SMID = s
            }
        }

        override fun onError(i: Int) {

        }
    }

    private fun configureSmAntiFraud(cnt: Context) {
        SmAntiFraud.SmOption().apply {
            organization = "YOUR_SM_ORGANIZATION"
            appId = "default"
            publicKey =
                "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjEwNTExMTAzMDA1WhcNNDEwNTA2MTAzMDA1WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDr+56L9zlPUKHMXUa8E8aZBSeHjEgUDmN527jZZ5aMmuICDJ9naANd2/6xPyV55e6wn12O6AlmMTqX3lkh1O9b61q3ipy5E+rCNlebbFKd6VE/WKw30lNMBXyWC+oaPrEZZ4xQ8mLere2+dESWZe+LJhXmMjs37Ra8aW9HTpCEKNj/XgliGkALlqWNAC9+yeusY9GaQD0FeqbyTkG+m6CmSGm/VJh+vmIk41sLm19nj4Vq7T2IivnqW7ur6NMyQ5o0g5dhT19kuzOD4GratWyNE7NQ25EAIziuLONro/Pi0LKEe1Cw3bja/0UOfM+A4d6QPpGgKTESuo/t0IYVNEFVAgMBAAGjUDBOMB0GA1UdDgQWBBStazdy+1DnDAoJTQa6y90qoQeJJDAfBgNVHSMEGDAWgBStazdy+1DnDAoJTQa6y90qoQeJJDAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBZKEK+JnxMwWnMlxlLiOvKNzoxST18Sxs4Hl+SOCqBmh/JfeaNfogdAS1RSPLf75VkdL7osIOc2KcQCnHw3QlLSZmr78sw9y8FTr997vQQNAbRLBFtdh/BiaJkDK0ZSyGTR/xerO/dT/0ncT1mWPpjgDK3OH2dweLNTQ4SzY1zT5X3gHBfXC4t9gTsR7XIgU+mMJQU9x7K5E6Gh+izWMdKh34Msuoug3znB+S4KW5eeRLld9gkQH1sXKcx5DCxooTyywCkyRyQZ+Zvj8epxfLSrXDzijUdFOzlRDXiq2HxUZxmOUb0wBa1OwmAh8gPTLNB3x1k5hPmANejl8zNWRi9"
            ainfoKey = "YOUR_SM_AINFO_KEY"
            // These data categories are excluded from what the anti-fraud SDK collects.
            notCollect = setOf("apps", "sensor", "riskapp", "imei", "adid")
            SmAntiFraud.create(cnt, this)
            SmAntiFraud.registerServerIdCallback(ServerIdCallback())
        }
    }

    private fun initX5Core(cnt: Context) {
        try {
            val qbSdkSetting: HashMap<String, Any> = HashMap()
            // Lets the X5 core download over mobile data, not only Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true)
            qbSdkSetting["use_speedy_classloader"] = true
            qbSdkSetting["use_dexloader_service"] = true
            // The TBS settings map is passed before the environment is initialised, so the
            // environment starts with these settings.
            QbSdk.initTbsSettings(qbSdkSetting)
            // A null callback means the init result is not observed here.
            QbSdk.initX5Environment(cnt, null)
        } catch (e: Exception) {

        }
    }

    private fun syncPushSettingsIfLogin() {
        // Logged-out users get no push-setting sync; the server copy stays unchanged until they
        // log in.
        if (UserLoginManager.getInstance().isLoggedIn()) {
            PushSettingManager.getInstance().syncPushSettingToServer(true)
        }
    }
}
