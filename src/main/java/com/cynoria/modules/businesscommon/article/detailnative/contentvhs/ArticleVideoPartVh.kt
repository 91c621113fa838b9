/*
 * Shows the video block of a native article in a list row that is backed by a VideoPartPresenter.
 * onBind passes the first videoInfo entry and the presenter's saved progress to videoFrame. It
 * also registers a listener that writes each reported playback time back into presenter.progress.
 * onBindArea reacts to integer payloads 101 and 102, and onDestroy releases the player and
 * detaches it from its parent.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import android.view.ViewGroup
import android.content.Context
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.home.business.video.PlayProgressListener
import kotlinx.android.synthetic.main.common_article_n_content_video_item.*

class ArticleVideoPartVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<VideoPartPresenter>(
    context,
    parent,
    R.layout.common_article_n_content_video_item
) {

    override fun onDestroy() {
        videoFrame.release()

        // The null check skips removal when the frame is already detached. Any exception from
        // removeView is swallowed, so super.onDestroy still runs.
        if (videoFrame.parent != null) {
            try {

                (videoFrame.parent as ViewGroup).removeView(
                    videoFrame
                )
            } catch (e: Exception) {
            }
        }
        super.onDestroy()
    }

    override fun onViewRecycled() {
        videoFrame.resume()
        super.onViewRecycled()
    }

    override fun onBind(presenter: VideoPartPresenter?, position: Int) {
        // A null presenter or article gives a null model and time 0. getOrNull(0) also gives null
        // for an empty videoInfo list.
        val articleModel = presenter?.article
        videoFrame.bindVideo(
            model = articleModel?.videoInfo?.getOrNull(0),
            time = presenter?.progress ?: 0,
            videoSceneTag = "native_article_detail"
        )
        // The listener holds this presenter, so a reported time such as 15000 is stored in
        // presenter.progress and passed as time on the next onBind.
        videoFrame.setProgressListener(object : PlayProgressListener {
            override fun onProgress(time: Long) {
                presenter?.progress = time
            }
        })
    }

    override fun onBindArea(presenter: VideoPartPresenter?, position: Int, payloads: MutableList<Any>?) {
        // state codes sent by VideoPartPresenter.notifyStateChange
        payloads?.takeIf {
            // A null or empty payload list does nothing, and entries other than 101 and 102 are
            // ignored.
            it.size > 0
        }?.forEach { uploadItem ->
            when (uploadItem) {
                101 -> {
                    videoFrame.pause()
                }

                102 -> {
                    videoFrame.resume()
                }
            }
        }
    }
}
