/*
 * Shows incoming group-chat gift messages as animated bubbles inside a supplied LinearLayout,
 * using a lazily built pool of two reusable bubble nodes. receiveGiftMessage asks acquireGiftView
 * for a node. That is either a node already showing the same combo, whose count is merged, or an
 * idle node with no message; when neither exists the message waits in a FIFO list. showGift
 * attaches the node's view and binds avatar, name, gift and count, then in a posted block builds
 * and starts the node's animator, cancelling a running one first. When an animation ends normally,
 * the message is posted on topic, the view is detached, the node is cleared back to idle and the
 * oldest waiting message is tried.
 */
package com.cynoria.modules.match.business.group.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.jeremyliao.liveeventbus.LiveEventBus

class GiftOverlayManager(
    private val cnt: Context,
    // 外部传进来的展示容器，礼物气泡都挂在它身上
    private val linearGiftLayout: LinearLayout,
    // 礼物动画播完后通过 LiveEventBus 发送消息所用的 key
    val topic: String,
    // 当自己礼物连击到 99 时回调
    val popDismiss: () -> Unit
) {
    // 礼物气泡节点池
    private var giftViewPool = ArrayList<ArticleItemClickListener>()

    // 没分配到 UI 节点的礼物会先排队
    private val waitingGiftMessages = ArrayList<GroupChatMessageModel>()

    init {
        // 子项自身的出现/消失不做动画，只保留其他子项因增删而发生位置变化的动画
        linearGiftLayout.layoutTransition = LayoutTransition().also {
            it.disableTransitionType(LayoutTransition.APPEARING)
            it.disableTransitionType(LayoutTransition.DISAPPEARING)
            it.disableTransitionType(LayoutTransition.CHANGING)
            it.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
            it.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            // Siblings slide for 100 ms when a bubble is added and for 200 ms when one is removed,
            // both with no start delay.
            it.setDuration(LayoutTransition.CHANGE_APPEARING, 100)
            it.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0)
            it.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 200)
            it.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
        }
    }

    /**
     * Fills the pool once with two nodes, each holding a freshly inflated parentless
     * chat_gift_item_layout view; the shown code never shrinks the pool, so later calls return at
     * once and no more than two bubbles can be claimed.
     */
    private fun ensureGiftViewPool() {
        if (giftViewPool.isNotEmpty()) return
        repeat(2) {
            val giftNode = ArticleItemClickListener()
            giftNode.giftView =
                LayoutInflater.from(cnt)
                    .inflate(R.layout.chat_gift_item_layout, null)
            giftViewPool.add(giftNode)
        }
    }

    /**
     * The head entry is removed only after a node is acquired for it, so when both nodes are busy
     * it stays first in line; acquisition may also merge it into a bubble already showing the same
     * combo.
     */
    private fun showNextWaitingGift() {
        if (waitingGiftMessages.isEmpty()) return
        val giftMessage = waitingGiftMessages[0]
        val pluginGiftNode = acquireGiftView(giftMessage) ?: return
        showGift(pluginGiftNode, waitingGiftMessages.removeAt(0))
    }

    /**
     * A null view, or one whose parent is not a ViewGroup, is left alone.
     */
    private fun removeViewFromParent(view: View?) {
        val parentView = view?.parent
        if (parentView is ViewGroup) {
            parentView.removeView(view)
        }
    }

    private fun attachGiftView(giftNode: ArticleItemClickListener) {
        val giftView = giftNode.giftView ?: return
        // addView throws if the child already has a parent, so any earlier attachment is undone
        // first.
        removeViewFromParent(giftView)
        val index = getGiftViewIndex(giftNode)
        try {
            // The bubble stays invisible until the animator's onAnimationStart shows it.
            giftView.visibility = View.INVISIBLE
            // index is -1 here, which addView treats as appending after the existing bubbles.
            linearGiftLayout.addView(giftView, index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getGiftViewIndex(giftNode: ArticleItemClickListener): Int {
        if (giftNode.giftMessage == null) return -1

        return -1
    }

    /**
     * With a null message, the avatar, name and icon setters receive null, and the count digits
     * keep their old images because updateNumberImages returns on a null count.
     */
    private fun bindGiftViewContent(giftNode: ArticleItemClickListener, fromAnimationEnd: Boolean) {
        val giftView = giftNode.giftView
        val giftMessage = giftNode.giftMessage
        val giftModel = giftMessage?.content?.gift
        val userInfo = giftMessage?.user_info
        giftView?.findViewById<WebImageView>(R.id.giftItemAvatar)
            ?.setImageURI(userInfo?.avatar?.url)
        giftView?.findViewById<TextView>(R.id.giftItemName)?.text = userInfo?.nick_name
        giftView?.findViewById<TextView>(R.id.giftItemContent)?.text =
            "发送了${giftModel?.name}"
        giftView?.findViewById<WebImageView>(R.id.giftItemDetailImage)
            ?.setImageURI(giftModel?.icon_url)
        updateNumberImages(
            giftView?.findViewById(R.id.gitItemNum1),
            giftView?.findViewById(R.id.gitItemNum2),
            giftModel?.count
        )
    }

    /**
     * Returns null only when neither node holds a matching combo and neither is idle. An idle node
     * is claimed by binding giftMessage to it right away, so a second call before showGift runs
     * already sees that node as busy.
     */
    private fun acquireGiftView(giftMessage: GroupChatMessageModel): ArticleItemClickListener? {
        // 首次取节点时再懒加载节点池
        ensureGiftViewPool()
        // 合并连击数，自己的礼物连击到 99 时回调 popDismiss
        fun handleSelfGiftCount(giftNode: ArticleItemClickListener) {
            giftNode.giftMessage?.addDoubleHitGiftCount(giftMessage)
            // A merged message without a count counts as 1, below the threshold; once the current
            // user's combo reaches 99 or more, popDismiss fires on that merge and on every later
            // one.
            val giftCount = giftNode.giftMessage?.content?.gift?.count ?: 1
            val giftSenderUid = giftNode.giftMessage?.user_info?.uid
            if (giftSenderUid == UserLoginManager.instance.uid && giftCount >= 99) {
                popDismiss.invoke()
            }
        }
        // 优先合并同用户同礼物的连击
        var giftNode = giftViewPool.firstOrNull {
            it.giftMessage != null && it.giftMessage?.isDoubleHitToSelf(giftMessage) == true
        }
        if (giftNode != null) {
            handleSelfGiftCount(giftNode)
            return giftNode
        }
        // 没有同类连击时，找一个没有消息的空闲节点
        giftNode = giftViewPool.firstOrNull {
            // A node counts as idle when it has no message.
            it.giftMessage == null
        }
        // 复用时把新消息绑定到节点上
        giftNode?.giftMessage = giftMessage
        return giftNode
    }

    /**
     * Digits 0 to 9 use only the first image and hide the second; 10 to 99 split into tens and
     * units, e.g. 37 shows 3 then 7. Each shown digit gets its own animator, while counts above
     * 99, null counts or missing image views leave the images unchanged.
     */
    private fun updateNumberImages(
        num1Iv: ImageView?,
        num2Iv: ImageView?,
        number: Int?
    ) {
        if (num1Iv == null || num2Iv == null) return
        if (number == null) return
        if (number > 99) return
        if (number < 10) {
            num2Iv.visibility = View.GONE
            num1Iv.setImageResource(ArticleListItem.getNumberResource(number))
            ArticleListItem.createNumberAnimator(num1Iv, 120L).start()
        } else {
            num2Iv.visibility = View.VISIBLE
            num1Iv.setImageResource(ArticleListItem.getNumberResource(number / 10))
            num2Iv.setImageResource(ArticleListItem.getNumberResource(number % 10))
            ArticleListItem.createNumberAnimator(num1Iv, 120L).start()
            ArticleListItem.createNumberAnimator(num2Iv, 120L).start()
        }
    }

    private fun queueWaitingGift(giftMessage: GroupChatMessageModel) {
        // 如果没有空闲礼物节点，就放进等待队列，等当前气泡播完后继续补发
        waitingGiftMessages.add(giftMessage)

    }

    /**
     * Called both for idle nodes and for nodes mid-animation after a combo merge; in the second
     * case the visible view stays attached, its content is refreshed in place and the animation is
     * restarted below.
     */
    private fun showGift(
        giftNode: ArticleItemClickListener,
        giftMessage: GroupChatMessageModel
    ) {
        // 空节点第一次进入动画流程时，把当前消息写进去
        if (giftNode.giftMessage == null) {
            giftNode.giftMessage = giftMessage
        }
        val giftView = giftNode.giftView
        // animator 仍在跑时不重复挂载视图
        val currentAnimator = giftNode.runningAnimator
        if (currentAnimator == null || !currentAnimator.isRunning) {
            attachGiftView(giftNode)
        }
        bindGiftViewContent(
            // 每次播动画前都先刷新一次文案和右侧数值
            giftNode = giftNode,
            fromAnimationEnd = false
        )
        // The animator work is deferred through post, so the running check here reflects the
        // node's state when the block runs, not when showGift was called.
        linearGiftLayout.post {
            val runningAnimator = giftNode.runningAnimator
            val forceRefresh = runningAnimator?.isRunning == true
            if (forceRefresh) {
                // cancel() runs the old animator's onAnimationCancel and onAnimationEnd
                // synchronously, before the new animator is assigned, so the old end listener
                // takes its else branch and also tries the waiting list.
                runningAnimator?.cancel()
            }
            // The node may have been cleared between showGift and this block, for example by its
            // previous animation ending normally, so the message is bound again.
            if (giftNode.giftMessage == null) {
                giftNode.giftMessage = giftMessage
            }
            giftNode.animator = ArticleListItem.createGiftAnimator(
                giftView!!,
                forceRefresh,
                120L,
                5000L,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 未打断正在播放的动画时，动画结束后重新绑定一次内容
                        if (!forceRefresh) {
                            bindGiftViewContent(giftNode, true)
                        }
                    }
                }
            )
            giftNode.animator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    giftView!!.visibility = View.VISIBLE
                    giftNode.runningAnimator = giftNode.animator
                }

                override fun onAnimationCancel(animation: Animator) {
                    giftNode.runningAnimator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    // A non-null runningAnimator means the animation ran to its end. Android calls
                    // onAnimationEnd after onAnimationCancel, so a cancelled one arrives here with
                    // the field already cleared.
                    if (giftNode.runningAnimator != null) {
                        // 动画播完后通过 LiveEventBus 把这条礼物消息发到 topic 上
                        LiveEventBus.get<Any>(topic).post(giftNode.giftMessage)
                        removeViewFromParent(giftView)
                        // 当前礼物气泡播完后，把节点重新放回可复用池
                        giftNode.runningAnimator = null
                        giftNode.animator = null
                        // A null message is what acquireGiftView treats as an idle node.
                        giftNode.giftMessage = null
                    } else {
                        // After a cancel, the node keeps its message and attached view for the
                        // replacement animation.
                        giftNode.runningAnimator = giftNode.animator
                    }
                    // 当前节点空出来后，优先把旧的等待队列补发掉
                    showNextWaitingGift()
                }
            })
            giftNode.animator!!.start()
        }
    }

    fun receiveGiftMessage(giftMessage: GroupChatMessageModel) {
        // Only messages whose message_type is exactly "gift" are handled; all others are dropped
        // silently.
        if (giftMessage.message_type != "gift") return
        // 新消息先尝试找可合并或空闲的节点播放
        val giftNode = acquireGiftView(giftMessage)
        if (giftNode == null) {
            // 全部节点都忙时，先排队，等当前气泡播放完毕之后再补发
            queueWaitingGift(giftMessage)
        } else {
            // 成功拿到节点后立即播放礼物气泡动画
            showGift(giftNode, giftMessage)
        }
    }

}
