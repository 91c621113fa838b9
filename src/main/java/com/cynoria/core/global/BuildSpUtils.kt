/*
 * Persists two debug switches in the "build_statue" preferences store and flips them on request.
 * Both read as true until first flipped. BuildInfoState reads them only when the build is flagged
 * debug.
 */
package com.cynoria.core.global

import com.cynoria.core.sp.PreferencesUtil

class BuildSpUtils {
	companion object {

		/**
		 * Created on first access, under a lock.
		 */
		@JvmStatic
		val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BuildSpUtils() }

		const val KEY_BUILD_STATUE = "key_build_statue"

		const val KEY_V_HOST_STATUE = "key_v_host_status"

	}

	private var spUtil = PreferencesUtil.newInstance("build_statue")

	fun isDebug(): Boolean {
		return spUtil.getNormalType(KEY_BUILD_STATUE, Boolean::class.java, true)
	}

	fun isVDebug(): Boolean {
		return spUtil.getNormalType(KEY_V_HOST_STATUE, Boolean::class.java, true)
	}

	/**
	 * Reads with a default of true, so the first call stores and returns false and the next call
	 * returns true.
	 */
	fun triggerDebug(): Boolean {
		val isDebug = spUtil.getNormalType(KEY_BUILD_STATUE, Boolean::class.java, true)
		val reversed = !isDebug
		spUtil.saveParam(KEY_BUILD_STATUE, reversed)
		return reversed

	}

	/**
	 * Same flip for the vhost switch, but the new value is not returned.
	 */
	fun triggerVHost() {
		val isDebug = spUtil.getNormalType(KEY_V_HOST_STATUE, Boolean::class.java, true)
		val reversed = !isDebug
		spUtil.saveParam(KEY_V_HOST_STATUE, reversed)
	}
}
