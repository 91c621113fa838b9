/*
 * Caches device facts as process-wide fields: screen on/off state, brand checks, notch presence,
 * screen size, and status bar and navigation bar heights in pixels and dp. init fills the size
 * fields and the notch flag in a fixed order. Screen metrics must come first, because the bar dp
 * values divide by DEVICE_DENSITY, which is 0f before that. A positive height divided by 0f would
 * become Int.MAX_VALUE. Until init runs, sizes read 0 and HAS_NOTCH reads false. DEVICE_ID and
 * DEVICE_SMID have public setters and are not filled here.
 */
package com.cynoria.core.global

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

import java.util.Locale

/**
 * 设备状态保存
 */
object DeviceInfoState {

	/**
	 * 屏幕状态，默认为亮屏
	 */
	private var screenOnState = true

	/**
	 * 亮屏状态
	 */
	val isScreenOn: Boolean
		get() = screenOnState

	/**
	 * 灭屏状态
	 */
	val isScreenOff: Boolean
		get() = !isScreenOn

	/**
	 * 设置屏幕状态
	 */
	fun setScreenState(isOn: Boolean) {
		// Only stores the flag; it starts as true until a caller reports otherwise.
		screenOnState = isOn
	}

	/**
	 * 获取 OPPO
	 */
	private val OPPO_BRAND: String = "oppo"

	/**
	 * 获取 VIVO
	 */
	private val VIVO_BRAND: String = "vivo"

	/**
	 * 获取 华为
	 */
	private val HUAWEI_BRAND: String = "huawei"

	/**
	 * 获取 荣耀
	 */
	private val HONOR_BRAND: String = "honor"

	/**
	 * 获取 小米
	 */
	private val XIAOMI_BRAND: String = "xiaomi"

	/**
	 * 判断是否为 OPPO 品牌
	 */
	fun isOPPO() = isBrandEquals(OPPO_BRAND)

	/**
	 * 判断是否为 VIVO 品牌
	 */
	fun isVIVO() = isBrandEquals(VIVO_BRAND)

	/**
	 * 判断是否为 华为 荣耀 品牌
	 */
	fun isHuawei() = isBrandEquals(HUAWEI_BRAND) || isBrandEquals(HONOR_BRAND)

	/**
	 * 判断是否为 小米 品牌
	 */
	fun isXiaomi() = isBrandEquals(XIAOMI_BRAND)

	/**
	 * 手机品牌判定
	 */
	private fun isBrandEquals(currentBrand: String): Boolean {
		// A null brand gives false. Trimming and lowercasing make " Honor " equal "honor".
		return Build.BRAND?.run {
			val subSequence = this.trim { it <= ' ' }
			currentBrand == subSequence.toString().lowercase(Locale.getDefault())
		} ?: false
	}

	/**
	 * 刘海屏
	 */
	var HAS_NOTCH = false
		private set

	/**
	 * 设备唯一 ID
	 */
	var DEVICE_ID: String = ""

	/**
	 * 设备指纹 ID
	 */
	var DEVICE_SMID: String = ""

	/**
	 * 状态栏高度
	 */
	var STATUS_BAR_HEIGHT = 0
		private set

	/**
	 * 状态栏高度 dp
	 */
	var STATUS_BAR_HEIGHT_DP = 0
		private set

	/**
	 * 屏幕宽度
	 */
	var DEVICE_WIDTH = 0
		private set

	/**
	 * 屏幕宽度 dp
	 */
	var DEVICE_WIDTH_DP = 0
		private set

	/**
	 * 屏幕高度
	 */
	var DEVICE_HEIGHT = 0
		private set

	/**
	 * 屏幕高度 dp
	 */
	var DEVICE_HEIGHT_DP = 0
		private set

	/**
	 * 设备缩放倍率
	 */
	var DEVICE_DENSITY = 0f
		private set

	/**
	 * 底部导航栏高度
	 */
	var NAVIGATION_BAR_HEIGHT = 0
		private set

	/**
	 * 底部导航栏高度 dp
	 */
	var NAVIGATION_BAR_HEIGHT_DP = 0
		private set

	/**
	 * 检查是否存在刘海屏
	 */
	private fun checkHasNotch(context: Context) {
		// Recomputed on every init call.
		HAS_NOTCH = hasNotch(context)
	}

	/**
	 * 查询是否是刘海屏
	 */
	private fun hasNotch(context: Context): Boolean {
		// The first matching brand wins; any other brand reports no notch without probing.
		return when {
			isOPPO() -> hasNotchInOppo(context)
			isVIVO() -> hasNotchInVivo(context)
			isHuawei() -> hasNotchInHuawei(context)
			isXiaomi() -> hasNotchInMIUI(context)
			else -> false
		}
	}

	/**
	 * 是否存在刘海屏，华为
	 */
	private fun hasNotchInHuawei(context: Context): Boolean {
		return try {
			// Calls a vendor method by reflection; a missing class or method, or a non-Boolean
			// result, yields false.
			val clazz = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
			val method = clazz.getMethod("hasNotchInScreen")
			method.invoke(clazz) as Boolean
		} catch (e: Exception) {
			false
		}
	}

	/**
	 * 是否存在刘海屏，小米
	 */
	private fun hasNotchInMIUI(context: Context): Boolean {
		try {
			// Reads the system property through the hidden SystemProperties class with a default
			// of 0; only a value of 1 goes on to the settings check.
			val clazz = Class.forName("android.os.SystemProperties")
			val method = clazz.getDeclaredMethod("getInt", *arrayOf(String::class.java, Int::class.javaPrimitiveType))
			method.isAccessible = true
			// 判断是否开启了刘海屏
			val result = method.invoke(clazz.newInstance(), "ro.miui.notch", 0) as Int
			if (result == 1) {
				// 判断是否隐藏了刘海
				return Settings.Global.getInt(context.contentResolver, "force_black", 0) != 1
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Reached when the property is not 1 or when reflection throws.
		return false
	}

	/**
	 * 是否存在刘海屏，OPPO
	 */
	private fun hasNotchInOppo(context: Context): Boolean {
		// Decided only by a system feature flag, without reflection.
		return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
	}

	/**
	 * 是否存在刘海屏，VIVO
	 */
	private fun hasNotchInVivo(context: Context): Boolean {
		return try {
			val cls = context.classLoader.loadClass("android.util.FtFeature")
			var result = false
			var hasNotch: Boolean
			// Returns from the whole function at the first declared method named isFeatureSupport,
			// ignoring case; if none matches, result stays false.
			cls.declaredMethods?.forEach {
				if (it.name.equals("isFeatureSupport", true)) {
					hasNotch = it.invoke(cls, 0x00000020) as Boolean
					result = hasNotch
					return result
				}
			}
			result
		} catch (e: Exception) {
			false
		}
	}

	/**
	 * 初始化屏幕尺寸信息
	 */
	private fun initScreenInfo(context: Context) {
		val window = context.getSystemService(Context.WINDOW_SERVICE)
		val windowManager = window as WindowManager
		val display = windowManager.defaultDisplay

		val displayMetrics = DisplayMetrics()
		display.getMetrics(displayMetrics)
		DEVICE_DENSITY = displayMetrics.density

		DEVICE_WIDTH = displayMetrics.widthPixels
		// Example: 1080 px at density 3.0 gives 360 dp; toInt truncates, so 1081 px also gives
		// 360.
		DEVICE_WIDTH_DP = (DEVICE_WIDTH / DEVICE_DENSITY).toInt()
		DEVICE_HEIGHT = displayMetrics.heightPixels
		DEVICE_HEIGHT_DP = (DEVICE_HEIGHT / DEVICE_DENSITY).toInt()
	}

	/**
	 * 初始化底部导航栏高度
	 */
	private fun initNavigationBarHeight(context: Context) {
		try {
			val resources = context.resources
			// An id of 0 means the dimen was not found and leaves both fields at their earlier
			// values, which start at 0.
			val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
			if (id > 0) {
				NAVIGATION_BAR_HEIGHT = resources.getDimensionPixelSize(id)
				NAVIGATION_BAR_HEIGHT_DP = (NAVIGATION_BAR_HEIGHT / DEVICE_DENSITY).toInt()
			}
		} catch (e: Exception) {

		}
	}

	/**
	 * 获取状态栏高度
	 */
	private fun initStatusBar(context: Context) {
		var statusBarHeight = 0
		try {
			// The resource id comes from the internal dimen class by reflection; any failure
			// leaves statusBarHeight at 0.
			val clazz = Class.forName("com.android.internal.R\$dimen")
			val obj = clazz.newInstance()
			val field = clazz.getField("status_bar_height")
			val valueStr = field[obj].toString()
			val res = valueStr.toInt()
			statusBarHeight = context.resources.getDimensionPixelSize(res)
		} catch (ignored: Exception) {
		}
		// Written even when the lookup failed, replacing any earlier height with 0.
		STATUS_BAR_HEIGHT = statusBarHeight
		STATUS_BAR_HEIGHT_DP = (STATUS_BAR_HEIGHT / DEVICE_DENSITY).toInt()
	}

	/**
	 * 初始化设备信息
	 */
	fun init(context: Context) {
		// 初始化屏幕尺寸信息
		initScreenInfo(context)
		// 初始化状态栏高度
		initStatusBar(context)
		// 初始化底部导航栏高度
		initNavigationBarHeight(context)
		// 初始化是否是刘海屏
		checkHasNotch(context)
	}
}
