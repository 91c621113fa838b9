package com.cynoria.core.global

import android.os.Build

/**
 * 构建版本状态
 */
object BuildVersionState {

	/**
	 * 是否大于等于 21 版本
	 * @return true Android 5.0 及以上
	 */
	fun judgeGE21(): Boolean {
		// API 21 is Android 5.0.
		return Build.VERSION.SDK_INT >= 21
	}

	/**
	 * 是否大于等于 23 版本
	 * @return true Android 6.0 及以上
	 */
	fun judgeGE23(): Boolean {
		// API 23 is Android 6.0.
		return Build.VERSION.SDK_INT >= 23
	}
}
