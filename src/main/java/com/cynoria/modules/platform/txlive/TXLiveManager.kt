package com.cynoria.modules.platform.txlive

/**
 * The one live-stream session of the app (a group room's voice/video): it either plays a room's
 * stream or pushes the user's own, never both, and knows which room's stream that is. Tencent's
 * live SDK is not here, so the session keeps only that state (no audio or video flows); logging
 * out stops a push.
 */
class TXLiveManager private constructor() {

    private var playing = false
    private var pushing = false
    private var currentStreamId: String? = null

    /** The room whose stream is playing or pushed; null when idle. */
    @get:JvmName("streamIdValue")
    val streamId: String? get() = currentStreamId

    fun getStreamId(): String? = currentStreamId

    fun isPlaying(): Boolean = playing

    fun isPushing(): Boolean = pushing

    fun isCurrentStream(id: String?): Boolean = id != null && id == currentStreamId

    /** Plays [url] of room [id]; an empty address plays nothing. A push in progress stops first. */
    fun startPlay(url: String?, id: String?) {
        if (url.isNullOrEmpty()) return
        pushing = false
        playing = true
        currentStreamId = id
    }

    fun stopPlay() {
        if (!playing) return
        playing = false
        currentStreamId = null
    }

    fun stopPush() {
        if (!pushing) return
        pushing = false
        currentStreamId = null
    }

    companion object {
        private val lazyInstance by lazy { TXLiveManager() }

        fun getInstanceLazy(): TXLiveManager = lazyInstance

        val instance: TXLiveManager get() = lazyInstance
    }
}
