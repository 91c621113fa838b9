/*
 * Holds build metadata and request header key names as process-wide state. Most fields have
 * private setters and are filled once by init; before init runs, the defaults shown here apply.
 * The debug checks combine the build flag passed to init with switches persisted by BuildSpUtils,
 * so a build flagged non-debug reports false whatever is stored.
 */
package com.cynoria.core.global

import kotlin.jvm.JvmStatic

/**
 * 手游构建信息
 */
object BuildInfoState {

	/**
	 * 渠道
	 */
	const val KEY_CHANNEL = "yx-download-store"

	/**
	 * 请求时设备唯一 id
	 */
	const val KEY_DEVICE_ID = "yx-device-id"

	/**
	 * 版本名字
	 */
	const val KEY_VERSION_NAME = "yx-version-name"

	/**
	 * 版本号
	 */
	const val KEY_VERSION = "yx-version"

	/**
	 * 应用类型
	 */
	const val KEY_APP_TYPE = "yx-app-type"

	/**
	 * 请求时用户的AccessToken
	 */
	const val KEY_AUTHORIZATION = "Authorization"

	/**
	 * 用户 token
	 */
	const val KEY_TOKEN = "yx-token"

	/**
	 * 每次请求时的随机数
	 */
	const val KEY_RANDOM_STR = "yx-rand-str"

	/**
	 * 每次请求的签名
	 */
	const val KEY_SIGN = "yx-sign"

	/**
	 * 用户设备指纹
	 */
	const val KEY_SMID = "yx-smid"

	/**
	 * cookie 相关
	 */
	const val KEY_COOKIE = "env"

	/**
	 * 版本名字
	 */
	var VERSION_NAME = "1.0.0"
		private set

	/**
	 * 版本号
	 */
	var VERSION_CODE = 0
		private set

	/**
	 * 构建日期
	 */
	var BUILD_TIME: String? = null
		private set

	/**
	 * 应用类型
	 */
	var APP_TYPE = "1"
		private set

	/**
	 * 对应手游的版本号
	 */
	var APP_VERSION = 1
		private set

	/**
	 * 动态渠道
	 */
	var DYNAMIC_CHANNEL_NAME: String? = null
		private set

	/**
	 * 动态渠道，有值时返回动态渠道名，否则返回默认渠道
	 */
	val CHANNEL_NAME: String
		get() = if (DYNAMIC_CHANNEL_NAME.isNullOrBlank()) {
			// A null, empty or whitespace-only dynamic name, e.g. "  ", falls back to the channel
			// given to init, which is an empty string before init runs.
			defaultChannelName
		} else {
			// The !! relies on the blank check just above.
			DYNAMIC_CHANNEL_NAME!!
		}

	/**
	 * 应用名字
	 */
	var APP_NAME = ""
		private set

	/**
	 * 默认渠道名称
	 */
	private var defaultChannelName = ""

	/**
	 * 包名
	 */
	var PKG_NAME = ""
		private set

	/**
	 * FileProvider 字符串
	 */
	var FILE_PROVIDER_NAME = ""
		private set

	/**
	 * 是否处于 debug 模式，默认以构建参为准
	 */
	private var IS_DEBUG = true

	/**
	 * 是否处于 debug 状态，当处于 debug 包时，debug 的默认值，判定debug包时使用原始 debug 状态，非debug包时，只能为false
	 */
	@JvmStatic
	fun isDebug(): Boolean {
		// In a debug build the persisted switch decides, reading true until it is first toggled;
		// otherwise the stored value is ignored.
		return if (IS_DEBUG) BuildSpUtils.instance.isDebug() else false
	}

	/**
	 * 获取初始的 debug 状态
	 */
	@JvmStatic
	fun originIsDebug(): Boolean {
		// Unlike isDebug, this ignores the stored switch, so it stays true in a debug build even
		// after triggerDebug turned debugging off.
		return IS_DEBUG
	}

	/**
	 * 是否命中 vhost 调试，默认true，非debug包时只能为false
	 */
	fun isVHostDebug(): Boolean {
		// Same gating as isDebug, applied to the vhost switch.
		return if (IS_DEBUG) BuildSpUtils.instance.isVDebug() else false
	}

	/**
	 * 初始化构建信息
	 */
	fun init(
		isDebug: Boolean, versionName: String, versionCode: Int, appVersion: Int, pkgName: String,
		fileProvider: String, appName: String, channelName: String, buildTime: String?
	) {
		// IS_DEBUG starts as true, so isDebug can report true before init runs.
		IS_DEBUG = isDebug
		VERSION_NAME = versionName
		VERSION_CODE = versionCode
		APP_VERSION = appVersion
		PKG_NAME = pkgName
		FILE_PROVIDER_NAME = fileProvider
		APP_NAME = appName
		// Kept private; it is visible only as the fallback inside CHANNEL_NAME.
		defaultChannelName = channelName
		BUILD_TIME = buildTime
	}
}
