/*
 * Plays queued group-chat join notices one at a time in a ViewFlipper, sliding each one in from
 * the bottom. addMessageToQueue appends to a FIFO queue and, when the flipper is not flipping,
 * posts startMarquee. startMarquee resets the children, loads the animations, adds a view for the
 * queue head and starts flipping. The in-animation listener then drives the queue: each completed
 * in-animation polls the head and adds a view for the next message. Once the queue is empty, the
 * view hides itself after a 2500 ms grace period.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import java.util.LinkedList

class ChatMarqueeView(context: Context, attributeSet: AttributeSet): ViewFlipper(context,attributeSet) {

    private val inAnimationRes =  R.anim.bottom_in
    private val outAnimationRes =  R.anim.anim_top_out

    /**
     * Set when an in-animation starts with messages queued and cleared when it ends, so each
     * started animation polls the queue at most once.
     */
    private var isAnimating = false
    private val messageInfoQueue = LinkedList<GroupChatMessageModel>();

    init {
        isAutoStart = false;
    }

    /**
     * Peeks rather than polls, so the shown message stays at the head until its in-animation ends;
     * an empty queue adds nothing.
     */
    private fun showHeadViewFromList(){
        messageInfoQueue.peekFirst()?.let {
            Log.i("dev","info:${it.user_info?.nick_name}");
            val welcomView = createDefaultWelComView(it);
            if(welcomView.parent != null){
            }else{
                addView(welcomView);
            }
        }
    }

    private fun createDefaultWelComView(messageInfo:GroupChatMessageModel):ChatWelcomeView {
        return ChatWelcomeView(messageInfo, context).also {
            it.bindMessage();
        };
    }

    private fun setupInOutAnimations(){
        AnimationUtils.loadAnimation(context, inAnimationRes).also {
            it.duration = 1000;
            inAnimation = it;
        }

        AnimationUtils.loadAnimation(context, outAnimationRes).also {
            it.duration = 1000
            outAnimation = it
        }
    }
    private fun restartFlipping() {
        post {
            startMarquee()
        }
    }
    private fun startMarquee(){
        if(messageInfoQueue.isEmpty()) return
        visibility = VISIBLE
        // Clears children from an earlier run so flipping restarts from the head message's view.
        removeAllViews()
        clearAnimation()
        setupInOutAnimations()
        showHeadViewFromList();
        startFlipping();
        // Attached after setupInOutAnimations because that call replaces inAnimation with a new
        // instance that has no listener.
        inAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (isAnimating) {
                    animation?.cancel()
                }
                if (messageInfoQueue.isEmpty()) {
                    stopFlipping()
                    visibility = GONE
                } else {
                    isAnimating = true
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (!isAnimating) return
                isAnimating = false
                messageInfoQueue.poll()
                if(messageInfoQueue.isNotEmpty()){
                    showHeadViewFromList()
                }else{
                    // Rechecks after 2500 ms because messages added while the flipper is still
                    // flipping are only queued, not started.
                    postDelayed({
                        if(messageInfoQueue.isEmpty()){
                            stopFlipping()
                            visibility = GONE
                        }else{
                            showHeadViewFromList()
                        }
                    },2500)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    fun addMessageToQueue(info:GroupChatMessageModel){
        messageInfoQueue.offer(info)
        if(isFlipping()){
            return
        }
        restartFlipping()
    }
}
