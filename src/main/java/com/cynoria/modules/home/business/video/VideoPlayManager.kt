/*
 * Lazily created singleton that allows at most one active player: activating a different player
 * stops the previous one first. Players are held only through weak references, both as the current
 * one and in per-tag lists, so the manager does not keep them alive. Players registered under a
 * tag can be stopped together. An enabled flag is stored, but no method here consults it.
 */
package com.cynoria.modules.home.business.video

import java.lang.ref.WeakReference

class VideoPlayManager {

    companion object {

        private val instanceLazy =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VideoPlayManager() }

        fun getInstance(): VideoPlayManager {
            return instanceLazy.value
        }

        fun getInstanceLazy(): VideoPlayManager = instanceLazy.value
    }

    private var currentInstance: WeakReference<PlayerInstance>? = null // 当前活跃的播放器实例
    private val instancesByTag = HashMap<String, ArrayList<WeakReference<PlayerInstance>>>() // 按标签管理的播放器实例
    private var enabled: Boolean = false // 视频播放是否可用

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private constructor()

    fun activate(playerInstance: PlayerInstance) {
        val current = currentInstance?.get()
        // Activating the player that is already current does nothing, so it is not stopped and
        // restarted.
        if (playerInstance != current) {
            current?.stop()// 停止前一个活跃实例的播放
            currentInstance?.clear() // 退出前一个活跃实例，因为一个时刻只允许有一个实例的播放
            currentInstance = WeakReference(playerInstance)
        }
    }

    fun releaseInstance(playerInstance: PlayerInstance?) {
        if (playerInstance == null) {
            return
        }
        // Releasing a player that is not current leaves the current one untouched; its per-tag
        // entries also remain.
        if (currentInstance?.get() == playerInstance) {
            currentInstance?.clear()
            currentInstance = null // 释放当前活跃实例
        }
    }

    fun isCurrent(o: Any?): Boolean {
        return o != null && o == currentInstance?.get()
    }

// 注册一个新的视频播放器实例，将其添加到对应标签的管理列表中。
    fun register(tag: String, instance: PlayerInstance) {
        val list =
            instancesByTag[tag] ?: arrayListOf<WeakReference<PlayerInstance>>().also {
                instancesByTag[tag] = it
            }
        list.add(WeakReference(instance))
    }
//    停止指定标签下的所有播放器实例，调用每个实例的stop方法，并释放引用。
    fun stopByTag(tag: String) {
        // Entries stay in the tag list after stopping, so a later call stops them again; cleared
        // references return null and are skipped.
        instancesByTag[tag]?.iterator()?.forEach {
            val instance = it.get()
            instance?.stop()
            releaseInstance(instance)
        }
    }

}
