package com.cynoria.modules.match.business.group.view

import android.graphics.drawable.Drawable
import android.view.View
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import java.util.LinkedList

/**
 * Plays the full-screen animations of gift messages (gift type "2") one after another on the
 * header's animator view: each gift's animation is loaded from its url and shown; when it finishes,
 * or fails to load, the view is hidden and the next queued gift plays.
 */
class GiftAnimationHandler(private val view: AnimatorImageView) {

    private val queue = LinkedList<GroupChatMessageModel>()
    var playing: GroupChatMessageModel? = null
        private set

    init {
        view.setAnimatorCallback(object : AnimatorImageView.AnimatorCallbackAdapter() {
            override fun onFinished() {
                finishCurrent()
            }
        })
    }

    fun handleMessage(message: GroupChatMessageModel) {
        queue.add(message)
        if (playing == null) playNext()
    }

    fun pending(): Int = queue.size

    private fun finishCurrent() {
        playing = null
        view.visibility = View.GONE
        playNext()
    }

    private fun playNext() {
        val next = queue.poll() ?: return
        val url = next.content?.gift?.url
        if (url.isNullOrEmpty()) {
            playNext()
            return
        }
        playing = next
        view.loadFromUrl(view.context, url, object : AnimatorImageView.AnimatorLoadListener {
            override fun onLoaded(imageView: AnimatorImageView, drawable: Drawable) {
                imageView.setImageDrawable(drawable)
                imageView.visibility = View.VISIBLE
                imageView.startAnimation()
            }

            override fun onLoadFailed() {
                finishCurrent()
            }
        })
    }
}
