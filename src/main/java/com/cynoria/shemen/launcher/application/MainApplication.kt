/*
 * Application entry point. onCreate initializes ApplicationUtil, then sets up process-wide
 * services: build info with a resolved channel name, FOREGROUND and BACKGROUND posts on the
 * LiveEventBus key "app_state", screen on and off tracking in DeviceInfoState, and InitTools when
 * AppBaseInfoManager allows it. initBuildInfo runs first inside initServices, and getChannelName
 * reads and writes preferences through MainSpManager.
 */
package com.cynoria.shemen.launcher.application

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.cynoria.core.component.activity.GlobalActivityMonitorDelegate
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.business.start.tools.InitTools
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.jeremyliao.liveeventbus.LiveEventBus

class MainApplication : Application() {

    /**
     * Screen on and off broadcasts are delivered only to receivers registered at runtime, so this
     * one is registered in code and not in the manifest.
     */
    private val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> {
                    DeviceInfoState.setScreenState(true)
                }
                Intent.ACTION_SCREEN_OFF -> {
                    DeviceInfoState.setScreenState(false)
                }
            }
        }
    }


    private fun registerScreenReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(screenReceiver, intentFilter)
    }

    /**
     * 获取渠道信息
     * @param t Context除此而外，也可传入其继承类，如Activity
     */
    private fun getChannelName(t: Context?): String {
        // This stays null when there is no PackageManager, no meta-data, no JPUSH_CHANNEL entry,
        // or a value that is not a String, or when the lookup throws.
        var channelName: String? = null
        var channelName2: String?
        try {
            val packageManager = t?.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    t.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        val o = applicationInfo.metaData["JPUSH_CHANNEL"]
                        if (o is String) {
                            channelName = o
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        channelName2 =
            if (channelName == null) "gw_meta" else channelName
        // The fallback channel sticks. Choosing it saves key_app_internal_update as 1, and later
        // launches turn a real channel back into "gw_meta" while that flag is 1. For example, a
        // first run without meta-data saves 1, and a later run with channel "abc" still returns
        // "gw_meta".
        if (channelName2 == "gw_meta") {
            MainSpManager.SpManagerHolder.getInstance().getPreferences().saveParam("key_app_internal_update", 1)
        }
        if (channelName2 != "gw_meta") {
            val normalType: Int? =
                MainSpManager.SpManagerHolder.getInstance().getPreferences().getNormalType("key_app_internal_update", Int::class.java, 0)
            if (normalType != null && normalType == 1) {
                channelName2 = "gw_meta"
            }
        }
        // channelName2 is non-null here because both branches above assign a string, so the !!
        // cannot throw.
        return channelName2!!
    }

    private fun initServices() {
        initBuildInfo()
        //应用生命周期监听
        GlobalActivityMonitorDelegate.getInstance()
            .delegate(this, object : GlobalActivityMonitorDelegate.GlobalActivityMonitorCallback {
                override fun onForeground() {
                    LiveEventBus.get<GlobalAppState>("app_state")
                        .post(GlobalAppState.FOREGROUND)
                }

                // Going to the background also closes every floating ArenaToast, after BACKGROUND
                // is posted.
                override fun onBackground() {
                    LiveEventBus.get<GlobalAppState>("app_state")
                        .post(GlobalAppState.BACKGROUND)
                    //关闭所有的悬浮Toast
                    ArenaToast.cancelAll()
                }
            })
        registerScreenReceiver()
        // InitTools.init runs only when allowed, and only after the lifecycle callback and screen
        // receiver are in place.
        if (AppBaseInfoManager.getInstance().isInitAllowed()) {
            InitTools.getInstance().init(this)
        }
    }

    private fun initBuildInfo() {
        // The channel is resolved before the call because it is the only argument not written as a
        // literal.
        val channelName = getChannelName(this)
        BuildInfoState.init(
            false,
            "1.3.2",
            10,
            202311201,
            "com.example.demoapp",
            "com.example.demoapp.JSharefileprovider",
            "\u5143\u4f53\u80b2",
            channelName,
            "-2024-04-22-11-52-06"
        )
    }


    override fun onCreate() {
        super.onCreate()
        // ApplicationUtil is initialized before initServices, so everything started there runs
        // after it.
        ApplicationUtil.init(this)
        initServices()
    }
}
