/*
 * What a controller drives: it pushes state codes, positions with totals and the bound video, and
 * gets the TextureView to render into.
 */
package com.cynoria.modules.home.business.video.contract

import android.view.TextureView
import com.cynoria.modules.home.business.video.model.CommonVideoModel

interface PlayerView2 {
    fun setBufferProgress2(bufferedPosition: Long, total: Long)
    fun updateState(state: Int)
    fun updateProgress(current: Long, total: Long)
    fun getVideoSurface(): TextureView?
    fun bindVideo(video: CommonVideoModel?, defaultTime: Long)

    companion object InstanceHolder {

    }
}
