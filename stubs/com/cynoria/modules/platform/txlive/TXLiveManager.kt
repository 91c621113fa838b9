// Stand-in for the app's wrapper of the Tencent live-video SDK (TXLivePlayer/TXLivePusher), which is not
// served: it plays and pushes nothing, it only keeps which group room's stream was started.
package com.cynoria.modules.platform.txlive

class TXLiveManager private constructor() {

    @get:JvmName("streamIdValue")
    var streamId: String? = null
        private set
    private var playing = false
    private var pushing = false

    fun startPlay(url: String?, streamId: String?) {
        if (url.isNullOrEmpty()) return
        this.streamId = streamId
        playing = true
    }

    fun stopPlay() {
        playing = false
        streamId = null
    }

    fun stopPush() {
        pushing = false
    }

    fun getStreamId(): String? = streamId

    fun isPlaying(): Boolean = playing

    fun isPushing(): Boolean = pushing

    fun isCurrentStream(streamId: String?): Boolean = streamId != null && streamId == this.streamId

    companion object {
        @get:JvmName("instanceValue")
        val instance: TXLiveManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TXLiveManager() }

        @JvmStatic
        fun getInstanceLazy(): TXLiveManager = instance
    }
}
