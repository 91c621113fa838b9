/*
 * Plays reward messages one at a time as floating views that translate across the given
 * FrameLayout. showOrQueueReward either builds, adds and animates a RewardTranslateItemView or,
 * while another is animating, appends the message to a FIFO queue. When an animation ends, its
 * view is removed and the next queued message goes back through the same method.
 */
package com.cynoria.modules.match.business.group.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import java.util.LinkedList

class RewardTranslateQueue(private val cnt: Context, private val container: FrameLayout){

    //等待播放动画的打赏消息队列
    private val pendingMessages = LinkedList<GroupChatMessageModel>()

    //是否正在播放打赏悬浮动画
    private var animating = false

    //列表中移除已经播放的打赏动画View
    private fun removeViewFromParent(view: View?) {
        val parentView = view?.parent
        if (parentView is ViewGroup) {
            parentView.removeView(view)
        }
    }

    //播放下一个待播放的打赏动画
    private fun showNextPendingMessage() {
        if (pendingMessages.isEmpty()) return
        // remove() takes the head, so messages play in arrival order; animating was just reset to
        // false, so this call plays the message rather than queueing it again.
        val next = pendingMessages.remove()
        showOrQueueReward(next)
    }

    fun showOrQueueReward(message: GroupChatMessageModel){
        if (animating){
            pendingMessages.add(message)
        }else{
            //创建打赏悬浮框并加入容器
            val floatView = RewardTranslateItemView(cnt)
            floatView.setRewardData(message)
            container.addView(floatView)
            //播放平移动画，结束后移除View并继续处理下一条打赏
            val enterAnimator =
                ArticleListItem.createTranslateAnimator(floatView, 7000L)
            enterAnimator.addListener(object : AnimatorListenerAdapter(){

                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    animating = false
                    removeViewFromParent(floatView)
                    showNextPendingMessage()
                }

                // Android follows onAnimationCancel with onAnimationEnd, so a cancelled float is
                // still removed and the queue keeps moving.
                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    animating = false
                }
            })
            enterAnimator.start()
        }
    }
}
