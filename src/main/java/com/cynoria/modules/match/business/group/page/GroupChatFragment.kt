/*
 * Drives the group chat screen as the view side of GroupChatPresenter2. initAfterCreate builds the
 * chat list, creates the presenter, starts the group, message, gift-config and in-match article
 * loads, then wires the buttons and the event-bus subscriptions. Results come back through the
 * GroupChatView callbacks, which store data in fields and update views found by id. Live messages
 * arrive on LiveEventBus keys built from groupId, and handleGroupMessage routes them either to the
 * gift and reward overlays or back to the presenter. groupModel and groupId must be set through
 * applyGroupModel before the view is created, because every channel key, the MQTT subscription and
 * the presenter use them. Voice state lives in the shared TXLiveManager, so the video button logic
 * asks it what is pushing or playing instead of keeping its own flag.
 */
package com.cynoria.modules.match.business.group.page

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.input.ChatInputActivity
import com.cynoria.modules.biz.core.media.helper.LoadingManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.group.contract.GroupChatPresenter
import com.cynoria.modules.match.business.group.contract.GroupChatPresenter2
import com.cynoria.modules.match.business.group.contract.GroupChatView
import com.cynoria.modules.match.business.group.model.ArticlePayDialogInfo
import com.cynoria.modules.match.business.group.model.ChatArticleMessageModel
import com.cynoria.modules.match.business.group.model.ChatMessageUserModel
import com.cynoria.modules.match.business.group.model.GiftConfigResponse
import com.cynoria.modules.match.business.group.model.GroupArticleBaseInfo
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.group.model.GroupInMatchRootResponse
import com.cynoria.modules.match.business.group.model.GroupLiveConfigModel
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.model.RewardConfigModel
import com.cynoria.modules.match.business.group.vh.GroupArticleMessagePresenter
import com.cynoria.modules.match.business.group.vh.GroupBottomToolsPresenter
import com.cynoria.modules.match.business.group.vh.GroupWelcomeMessagePresenter
import com.cynoria.modules.match.business.group.view.GiftBottomPop
import com.cynoria.modules.match.business.group.view.GiftOverlayManager
import com.cynoria.modules.match.business.group.view.GroupPreMatchWindow
import com.cynoria.modules.match.business.group.view.GroupRewardDialog
import com.cynoria.modules.match.business.group.view.GroupViewRecordDialog
import com.cynoria.modules.match.business.group.view.GroupViewRecordHelper
import com.cynoria.modules.match.business.group.view.LiveVideoManagerDialog
import com.cynoria.modules.match.business.group.view.MessageUserDisplayDialog
import com.cynoria.modules.match.business.group.view.RewardTranslateQueue
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.mqtt.MqttManager
import com.cynoria.modules.platform.txlive.TXLiveManager
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.permission.PermissionRequester
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import java.util.HashMap
import kotlin.math.abs

/**
 * 群聊页面 Fragment
 *
 * MVP 架构中的 View 层，实现 [GroupChatView] 接口，通过 [GroupChatPresenter] 协调业务逻辑：
 *
 * 核心功能：
 * - 聊天消息列表（RecyclerView + CommonSelfRefreshAdapter）与新消息计数提示
 * - 礼物系统（礼物悬浮动画、礼物底部弹窗）
 * - 打赏系统（打赏弹窗、余额不足充值引导）
 * - 群组语音收听与主播语音管理
 * - 只看群主消息开关
 * - 点击用户头像查看资料
 * - MQTT 实时消息订阅（群聊消息 + 礼物消息 + 解除禁言事件 + 图片上传）
 * - 赛中文章入口与文章支付弹窗
 * - 底部功能入口（客服、黑名单、打赏、礼物等）
 * - 前后台状态监听
 */
class GroupChatFragment : BaseFragment(), GroupChatView {
    override fun getLayoutId(): Int = R.layout.group_chat_fragment_layout

    // ===== 核心成员 =====
    /** 群组数据模型 */
    private var groupModel: GroupModel? = null
    /**
     * Set only by applyGroupModel, from groupModel.groupInfo.groupId. It keys the MQTT
     * subscription, every LiveEventBus channel, the presenter and the isCurrentStream checks, so
     * it must be set before initAfterCreate runs.
     */
    private var groupId: String? = null
    /** Presenter 实例 */
    private var presenter: GroupChatPresenter2? = null
    /** 聊天消息列表的适配器 */
    private val mChatAdapter = CommonSelfRefreshAdapter()
    /** 底部功能入口图标列表的适配器 */
    private val moreAdapter = CommonSelfRefreshAdapter()

    /**
     * Passed to MessageUserDisplayDialog together with secondUserList. Both are replaced by
     * showUserLists and showChatData, and only this first list is forwarded to the presenter.
     */
    private var userList: List<UserBaseInfoModel>? = null
    private var secondUserList: List<UserBaseInfoModel>? = null

    /**
     * Filled by showGiftConfig. Its list decides whether showGiftPop opens, and its
     * recharge_jump_url is the target of both recharge prompts: hideLoading and the article pay
     * dialog.
     */
    private var giftConfig: GiftConfigResponse? = null
    /**
     * Filled by showGiftConfig alongside giftConfig. A null config or an empty list keeps
     * showRewardDialog from opening.
     */
    private var rewardConfig: RewardConfigModel? = null
    /**
     * The most recent gift sheet, kept so the gift overlay callback can dismiss it.
     */
    private var giftPop: GiftBottomPop? = null

    /**
     * Set only in showChatData. While it is null, refreshVideoButton returns early and video
     * button taps do nothing. Its lvb_url is the pull address passed to every startPlay call.
     */
    private var liveConfig: GroupLiveConfigModel? = null

    /** 是否只看群主消息 */
    private var masterOnly = false
    /** 未读消息计数（不在底部时新增消息累加） */
    private var newMessageCount = 0
    /** 回到页面时是否重新拉取文章支付信息 */
    private var pendingRefresh = false
    /** 上次记录的余额（用于判断余额变化后购买文章） */
    private var lastBalance: String? = null

    /**
     * Created in initAfterCreate. It stays null for a banned group, because setup returns before
     * this point.
     */
    private var giftPanel: GiftOverlayManager? = null
    private var rewardPanel: RewardTranslateQueue? = null
    /**
     * Set by showArticleList. Null hides the article entry, and an empty list makes a tap on the
     * entry a no-op.
     */
    private var articleList: List<ChatArticleMessageModel>? = null
    /**
     * Starts true, so the first onResume reloads the gift config. hideLoading sets it again before
     * leaving for the recharge page.
     */
    private var pendingReload = true
    /**
     * Set to true when right_tab contains live_voice_master. Nothing in this class sets it back to
     * false, so once on it stays on for this fragment.
     */
    private var voiceMaster = false
    /** 最后一条消息的ID（用于判断新消息追加） */
    private var lastMessageId: String? = null
    /**
     * The previous foreground/background state. It is null until the first app_state event, so
     * that first event never triggers a sync.
     */
    private var appState: GlobalAppState? = null
    /**
     * The voice player and pusher. Its isPushing, isPlaying and isCurrentStream answers drive
     * every voice button decision below.
     */
    private var liveManager: TXLiveManager = TXLiveManager.getInstanceLazy()
    /**
     * True until refreshVideoButton has run once on the non-master path with liveConfig set.
     * Auto-play and the two prompt dialogs can therefore happen at most on that first pass.
     */
    private var firstVideoCheck = true

    /**
     * 显示直播语音状态弹窗
     *
     * 收听当前直播间语音会关闭用户自己的语音直播。
     * - 暂不：更改 UI 图标为关闭状态
     * - 收听：关闭自己的直播推流，重新开始拉流播放
     */
    private fun showLiveVoiceDialog() {
        CircleDialog.Builder().apply {
            setWidth(0.7f)
            configText { props: TextParams ->
                props.text = "收听当前直播间的语音会默认关闭您的语音直播，是否继续收听"
                props.textSize = 14
                props.textColor = Color.parseColor("#FF333333")
            }
            setNegative("暂不") {
                // Declining leaves the user's own push running and only switches the icon to
                // closed.
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_close)
            }
            configNegative { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            configPositive { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("收听") {
                // streamId is read before stopPush is called, so the presenter receives the id of
                // the push being ended. The manager then pulls this group's lvb_url with groupId,
                // the same key later passed to isCurrentStream.
                presenter?.stopLive(liveManager.streamId)
                liveManager.stopPush()
                liveManager.startPlay(liveConfig?.lvb_url, groupId)
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_play)
            }
        }.create().let {
            it.show(this.childFragmentManager)
        }
    }

    /**
     * 查找聊天列表中最后一条文章消息 Presenter
     *
     * 逆向遍历适配器数据列表，找到最后一个 [GroupArticleMessagePresenter] 实例。
     *
     * @return 最后一个文章消息条目，未找到则返回 null
     */
    private fun findLastPresenter(): GroupArticleMessagePresenter? {
        // asReversed gives a reversed view of the list without copying it, so the scan stops at
        // the newest article item. The result is passed to addChatMessage along with each incoming
        // chat message.
        for (item in mChatAdapter.queryList.asReversed()) {
            if (item is GroupArticleMessagePresenter) {
                return item
            }
        }
        return null
    }

    /**
     * 滚动聊天列表到底部
     *
     * 重置新消息计数并在列表布局完成后滚动到最后一条。
     */
    private fun scrollToBottom() {
        // The count is reset here so the banner counter starts from zero the next time showHistory
        // finds the list away from the bottom.
        newMessageCount = 0
        try {
            // post defers the scroll until after the pending layout pass, so items just added by
            // appendList or setDataList are included in itemCount.
            getView()?.findViewById<ArenaRecyclerView>(R.id.groupChatList)?.post { scrollListToEnd() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 滚动聊天列表到最后一条消息 */
    private fun scrollListToEnd() {
        // The view is looked up again on each use. A missing view or adapter gives 0, and nothing
        // scrolls.
        val itemCount = getView()?.findViewById<ArenaRecyclerView>(R.id.groupChatList)?.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            // An animated scroll is started, and then the layout manager is moved straight to the
            // end.
            getView()?.findViewById<ArenaRecyclerView>(R.id.groupChatList)?.smoothScrollToPosition(itemCount)
            val layoutManager = getView()?.findViewById<ArenaRecyclerView>(R.id.groupChatList)?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(itemCount, 0)
            }
        }
    }

    /**
     * 显示收听确认弹窗（正在收听其他群组语音时使用）
     *
     * 询问用户是否收听当前群组内的语音。
     * - 暂不：更改 UI 图标为关闭状态
     * - 收听：停止当前拉流并重新拉取，更改图标为播放状态
     */
    private fun showListenDialog() {
        CircleDialog.Builder().apply {
            setWidth(0.7f)
            configText { props: TextParams ->
                props.text = "是否收听当前群组内的语音"
                props.textSize = 14
                props.textColor = Color.parseColor("#FF333333")
            }
            setNegative("暂不") {
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_close)
            }
            configNegative { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            configPositive { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("收听") {
                // Unlike showLiveVoiceDialog, no push is running here, so only the current pull is
                // stopped before pulling this group's stream.
                liveManager.stopPlay()
                liveManager.startPlay(liveConfig?.lvb_url, groupId)
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_play)
            }
        }.create().let {
            it.show(this.childFragmentManager)
        }
    }

    /**
     * 显示/隐藏群聊下方的禁言通知横幅
     *
     * 根据 groupModel.silence_info 中的 description 字段
     * 控制 groupSilenceDesc TextView 的可见性，并设置显示文本。
     */
    private fun refreshSilenceDesc() {
        // A non-empty description shows the banner with that text. An empty description, or a null
        // silence_info or description, hides it. openChatInput uses the same non-empty test to
        // block sending, so the banner and the input block agree.
        groupModel?.silence_info?.description?.let {
            if (it.isNotEmpty()) {
                getView()?.findViewById<TextView?>(R.id.groupSilenceDesc)?.visibility = View.VISIBLE
                getView()?.findViewById<TextView?>(R.id.groupSilenceDesc)?.text = it
            } else getView()?.findViewById<TextView?>(R.id.groupSilenceDesc)?.visibility = View.GONE
        } ?: run {
            getView()?.findViewById<TextView?>(R.id.groupSilenceDesc)?.visibility = View.GONE
        }
    }

    /** 设置滚动显示的群公告 */
    private fun refreshNotice(notice: String?) {
        // Selection is set so the notice keeps scrolling without focus. The text is applied even
        // when notice is null, which clears it.
        getView()?.findViewById<TextView?>(R.id.groupNoticeView)?.isSelected = true
        getView()?.findViewById<TextView?>(R.id.groupNoticeView)?.text = notice
    }

    /**
     * 刷新视频按钮显示状态
     *
     * 根据语音配置、群组语音状态和用户身份来决定视频按钮的：
     * - 可见性：主播有语音权限时可见；普通用户仅在群组开启语音时可见
     * - 图标：主播显示管理图标，收听中显示播放图标，否则显示关闭图标
     *
     * 首次检查时根据当前直播/播放状态弹出相应提示：
     * - 正在推流但不是当前直播间：显示收听弹窗
     * - 正在播放但不是当前直播间：显示收听确认弹窗
     */
    private fun refreshVideoButton() {
        if (liveConfig == null) return
        // voice_state 2 is the only value treated as voice on. Any other value, or a null group,
        // counts as off.
        val isOpen = groupModel?.voice_state == 2
        val isMaster = groupModel?.isCurrentGroupMaster() == true
        // On the master path the button depends only on voiceMaster, and firstVideoCheck is left
        // untouched.
        if (isMaster) {
            // 主播有语音权限时显示管理图标
            if (voiceMaster) {
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.visibility = View.VISIBLE
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_manager)
            } else getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.visibility = View.GONE
        } else {
            // 普通用户：有语音才显示
            if (isOpen) {
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.visibility = View.VISIBLE
                // The checks run in priority order: own push to another stream first, then
                // playback of another stream, then auto-play. Each prompt clears firstVideoCheck
                // and returns. Example: a user pushing stream A who opens group B with voice on
                // sees showLiveVoiceDialog, and nothing plays until they choose 收听.
                if (firstVideoCheck && liveManager.isPushing() && liveManager.isCurrentStream(groupId).not()) {
                    showLiveVoiceDialog()
                    firstVideoCheck = false
                    return
                }
                // 正在播放其他群组的语音 -> 弹出收听确认
                if (firstVideoCheck && liveManager.isPlaying() && liveManager.isCurrentStream(groupId).not()) {
                    showListenDialog()
                    firstVideoCheck = false
                    return
                }
                // 首次检查且当前群组有语音 -> 自动开启拉流
                if (firstVideoCheck) {
                    getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_play)
                    liveManager.startPlay(liveConfig?.lvb_url, groupId)
                }
                // Cleared after the first pass, so later refreshes from updateGroupInfo only
                // adjust visibility and never restart playback.
                firstVideoCheck = false
            } else {
                // 无语音，结束检查并隐藏按钮
                firstVideoCheck = false
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.visibility = View.GONE
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_close)
                // 当前群组正在播放中，需停止
                if (liveManager.isCurrentStream(groupId)) {
                    liveManager.stopPlay()
                }
            }
        }
    }

    /**
     * 显示礼物底部弹窗
     *
     * 礼物配置为空时不显示；弹窗关闭后刷新礼物配置。
     */
    private fun showGiftPop() {
        // isNullOrEmpty covers both a null config and a null list.
        if (giftConfig?.list.isNullOrEmpty()) return
        // The first callback is hideLoading, which in this class shows the insufficient-balance
        // recharge dialog. The second reloads the gift config once the sheet is dismissed.
        val pop = GiftBottomPop(groupId, giftConfig, { hideLoading() }, { onGiftPopDismiss(it) })
        giftPop = pop
        pop.show(requireFragmentManager(), "gift")
    }

    /**
     * 处理 MQTT 群聊消息
     *
     * 根据消息类型分发到不同处理逻辑：
     * - welcome：添加欢迎语到聊天列表
     * - gift（礼物类型）：触发礼物动画
     * - reward：触发打赏动画
     * - 普通消息：根据 masterOnly 开关过滤后交给 Presenter 处理
     *
     * @param model MQTT 收到的群聊消息模型
     */
    private fun handleGroupMessage(model: GroupChatMessageModel) {
        // Any message_type other than welcome, gift and reward is handled as a chat message.
        when (model.message_type) {
            "welcome" -> {
                // Welcome messages do not update lastMessageId, so appendNewMessage only compares
                // against chat messages.
                presenter?.onWelcomeMessage(mChatAdapter.queryList.lastOrNull(), model)
            }

            "gift" -> {
                // Gift type "1" goes to the on-screen overlay. Every other gift type, including a
                // null one, is added to the list through the presenter.
                if (model.content?.gift?.type == "1") {
                    giftPanel?.receiveGiftMessage(model)
                } else {
                    presenter?.addGiftMessage(model)
                }
            }

            "reward" -> {
                // Rewards take both paths: the animation queue and a list entry.
                rewardPanel?.showOrQueueReward(model)
                presenter?.addRewardMessage(model)
            }

            else -> {
                // lastMessageId is updated even when masterOnly filters the message out, so a
                // later appendNewMessage carrying the same id does not replace the list.
                lastMessageId = model.message_id
                if (masterOnly) {
                    // While masterOnly is on, only messages whose source is gm pass.
                    if (model.message_source == "gm") {
                        presenter?.addChatMessage(findLastPresenter(), model)
                    }
                } else {
                    presenter?.addChatMessage(findLastPresenter(), model)
                }
            }
        }
    }

    /**
     * The DialogInterface argument is unused. Every dismissal reloads the gift config, so the next
     * open uses fresh data.
     */
    private fun onGiftPopDismiss(di: DialogInterface) {
        presenter?.loadGiftConfig()
    }

    /**
     * 处理 MQTT 礼物消息
     *
     * 当收到礼物上屏消息时，交由 Presenter 处理展示到列表中。
     *
     * @param model 礼物消息模型
     */
    private fun handleGiftMessage(model: GroupChatMessageModel) {
        // Gifts on the match/chat/gift channel always go into the list, unlike type "1" gifts from
        // the group channel, which go to the overlay.
        presenter?.addGiftMessage(model)
    }

    /**
     * 显示客服联系弹窗
     *
     * 弹出对话框询问用户是否跳转到微信客服。
     * - 跳转前检查微信是否安装，未安装则提示先安装客户端
     * - 已安装时通过 SchemeRouter 跳转
     *
     * @param content 客服跳转地址
     */
    private fun showServiceDialog(content: String?) {
        CircleDialog.Builder().apply {
            setWidth(0.7f)
            setTitle("提示")
            configText { props: TextParams ->
                props.text = "是否同意跳转到微信与客服进行联系"
                props.textSize = 14
                props.textColor = Color.parseColor("#FF333333")
            }
            // A null handler makes Cancel only close the dialog.
            setNegative("取消", null)
            configNegative { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            configPositive { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("确定") {
                // content is the value a bottom tools item passes to its service callback. It is
                // routed as a scheme only when WeChat is installed at tap time.
                if (WxApiHelper.isWxInstalled(requireContext())) {
                    SchemeRouter.route(requireContext(), content)
                } else {
                    ArenaToast.toast("请先安装微信客户端")
                }
            }
        }.create().let {
            it.show(this.childFragmentManager)
        }
    }

    /**
     * 处理图片上传完成回调
     *
     * 将上传后的图片路径交由 Presenter 发送图片消息。
     *
     * @param bean 上传结果包含图片路径
     */
    private fun handleUploadImage(bean: ApplyWeMediaUpLoadBean?) {
        // A null bean, a null path and an empty path are all ignored.
        bean?.imagePath?.let {
            if (it.isNotEmpty()) {
                presenter?.sendImage(it)
            }
        }
    }

    /**
     * App 前后台状态变化回调
     *
     * 当 App 从后台切回前台时，通知 Presenter 同步消息。
     *
     * @param state 当前前后台状态（FOREGROUND / BACKGROUND）
     */
    private fun onAppStateChanged(state: GlobalAppState?) {
        // Only a BACKGROUND to FOREGROUND transition syncs, using the current masterOnly filter.
        // Repeated FOREGROUND events, and the first event while appState is still null, do not
        // sync.
        if (appState == GlobalAppState.BACKGROUND && state == GlobalAppState.FOREGROUND) {
            presenter?.syncMessages(masterOnly)
        }
        appState = state
    }

    /**
     * 初始化底部功能入口图标
     *
     * 根据服务端下发的底部 Tab 列表，动态创建可点击的功能按钮：
     * - 非"举报"图标始终显示
     * - "举报"图标仅对非主播用户显示
     * - 每个图标通过 GroupBottomToolsPresenter 绑定点击回调
     * - 客服图标会跳转微信客服
     * - 黑名单图标记录点击埋点
     * - 文章按钮、打赏按钮、礼物按钮单独绑定点击事件
     *
     * @param list 底部 Tab 配置列表
     */
    private fun initBottomIcon(list: List<CommonTabModel>?) {
        if (list.isNullOrEmpty()) return
        // There is one grid column per server tab, so the items share a single row. The span count
        // uses the size of the unfiltered list.
        getView()?.findViewById<RecyclerView?>(R.id.groupChatMoreList)?.layoutManager = GridLayoutManager(requireContext(), list.size)
        getView()?.findViewById<RecyclerView?>(R.id.groupChatMoreList)?.adapter = moreAdapter
        // report is kept only for non-masters. A null groupModel counts as non-master, so report
        // is shown.
        val toolList = list.filter {
            it.tab != "report" || groupModel?.isCurrentGroupMaster() != true
        }
        val mList = ArrayList<Any>()
        toolList.forEach {
            // Inside the first callback, it is the value the tools item supplies, not the tab, and
            // that value is passed to the service dialog.
            mList.add(GroupBottomToolsPresenter(groupModel,
                it, {
                    showServiceDialog(it)
                    trackClick("客服")
                }, {
                    trackClick("黑名单")
                }))
        }
        moreAdapter.setDataList(mList)

        // 文章展示按钮
        getView()?.findViewById<FrameLayout?>(R.id.groupArticleLayout)?.setIntervalClickListener(500) {
            articleList?.let {
                if (it.isEmpty()) return@setIntervalClickListener
                showPreMatchWindow(it)
            }
        }
        // 打赏按钮（含登录判断）
        getView()?.findViewById<View?>(R.id.groupChatEnjoyView)?.setIntervalClickListener {
            // A true result from requireLogin ends the click before the reward dialog is opened.
            if (UserLoginManager.getInstanceHolder().requireLogin()) {
                return@setIntervalClickListener
            }
            showRewardDialog()
            trackClick("打赏按钮")
        }
        // 礼物按钮（含登录判断）
        getView()?.findViewById<View?>(R.id.groupChatGiftView)?.setIntervalClickListener {
            if (UserLoginManager.getInstanceHolder().requireLogin()) {
                return@setIntervalClickListener
            }
            showGiftPop()
            trackClick("礼物按钮")
        }
    }

    /**
     * 根据标签更新底部功能图标可见性
     *
     * 将打赏按钮（groupChatEnjoyView）和礼物按钮（groupChatGiftView）
     * 在 bottom2_tab 列表中存在对应标签时显示。
     *
     * @param list 底部功能图标配置列表
     */
    private fun updateBottomIconVisibility(list: List<CommonTabModel>?) {
        // Only the reward and gift tags turn buttons on. Nothing here hides them, so when a tag is
        // absent the button keeps the state the layout gives it.
        if (list.isNullOrEmpty()) return
        list.forEach {
            when (it.tab) {
                "reward" -> {
                    getView()?.findViewById<ImageView?>(R.id.groupChatEnjoyView)?.visibility = View.VISIBLE
                }
                "gift" -> {
                    getView()?.findViewById<ImageView?>(R.id.groupChatGiftView)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 初始化聊天输入区域的跳转交互
     *
     * - 点击输入框（groupChatInputView）：检查登录后打开聊天输入页
     * - 点击"更多"按钮：切换底部功能图标列表的可见性
     */
    private fun initInputJump() {
        getView()?.findViewById<View?>(R.id.groupChatInputView)?.setIntervalClickListener(1000) {
            // Request code 101 is passed with this fragment. The input page opens only when the
            // call returns false.
            if (UserLoginManager.getInstanceHolder().requireLoginForResult(this, 101).not()) {
                openChatInput()
            }
        }
        getView()?.findViewById<View?>(R.id.groupChatMoreView)?.setIntervalClickListener {
            // The More button toggles the tools grid. The click is tracked only when the grid
            // opens.
            if (getView()?.findViewById<RecyclerView?>(R.id.groupChatMoreList)?.visibility == View.VISIBLE) {
                getView()?.findViewById<RecyclerView?>(R.id.groupChatMoreList)?.visibility = View.GONE
            } else {
                getView()?.findViewById<RecyclerView?>(R.id.groupChatMoreList)?.visibility = View.VISIBLE
                trackClick("更多按钮")
            }
        }
    }

    /**
     * 初始化直播按钮交互
     *
     * 根据用户身份（主播/普通用户）区分不同的直播交互逻辑：
     * ========== 主播 ==========
     * - 点击弹出 [LiveVideoManagerDialog]，传入当前语音开关状态和直播配置
     *
     * ========== 普通用户 ==========
     * - 当前正在推流：弹出收听确认弹窗
     * - 未播放时：开启语音拉流
     * - 已播放的是当前群组：停止播放，更改图标为关闭态
     * - 已播放的是其他群组：弹出收听确认
     */
    private fun initLiveBtnAction() {
        getView()?.findViewById<View?>(R.id.groupVideoBtn)?.setIntervalClickListener {
            // 直播配置为空则不响应
            val config = liveConfig ?: return@setIntervalClickListener
            val isOpenVoice = groupModel?.voice_state == 2
            // Masters always go to the manager dialog, whatever the current play or push state.
            if (groupModel?.isCurrentGroupMaster() == true) {
                showVideoSettingDialog(isOpenVoice, config)
                return@setIntervalClickListener
            }
            // 当前正在推流 -> 弹出收听确认
            if (liveManager.isPushing()) {
                showLiveVoiceDialog()
                return@setIntervalClickListener
            }
            if (liveManager.isPlaying()) {
                // 当前群组正在播放 -> 停止播放
                if (liveManager.isCurrentStream(groupId)) {
                    liveManager.stopPlay()
                    getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_close)
                    trackClick("关闭语音")
                } else {
                    // 正在播放其他群组的语音
                    showListenDialog()
                }
            } else {
                // 开启语音拉流
                liveManager.startPlay(liveConfig?.lvb_url, groupId)
                getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.setImageResource(R.mipmap.icon_video_play)
                trackClick("开启语音")
            }
        }
    }

    /**
     * 初始化右侧操作按钮（赛中按钮、录屏按钮、只看群主按钮）
     *
     * 根据 right_tab 配置和用户身份：
     * - 有 article_in_match 标签：显示赛中按钮（AppBaseInfoManager 要求隐藏时除外）
     * - 有 live_voice_master 标签：记录主播语音权限
     * - 主播显示视频按钮
     *
     * @param list 右侧标签配置列表
     */
    private fun initPlayingRecIcon(list: List<CommonTabModel>?) {
        // This also runs from updateGroupInfo, so the listeners below are set again on each call,
        // and voiceMaster can only ever be switched on.
        var isArticleInMatch = false
        list?.forEach {
            if (it.tab == "article_in_match") {
                isArticleInMatch = true
            }
            if (it.tab == "live_voice_master") {
                voiceMaster = true
            }
        }
        val isMaster = groupModel?.isCurrentGroupMaster() == true
        if (isMaster) {
            getView()?.findViewById<ImageView?>(R.id.groupVideoBtn)?.visibility = View.VISIBLE
        }
        // The button shows only when the article_in_match tag is present and AppBaseInfoManager
        // does not hide the entry.
        getView()?.findViewById<ImageView?>(R.id.groupMatchPlayingBtn)?.visibility = if (isArticleInMatch && AppBaseInfoManager.isInMatchEntryHidden().not()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        getView()?.findViewById<View?>(R.id.groupMatchPlayingBtn)?.setIntervalClickListener {
            InMatchArticlePage.launcher.launch(requireContext(), groupModel?.match_info)
            trackClick("赛中")
        }
        getView()?.findViewById<View?>(R.id.groupRecordIcon)?.setIntervalClickListener {
            // Taps do nothing unless a recording is running.
            val isRecording = GroupViewRecordHelper.instance.isRecording()
            if (isRecording) {
                GroupViewRecordDialog(requireContext(), groupId).let {
                    if (isSafeState()) {
                        it.show()
                    }
                }
            }
        }
        getView()?.findViewById<View?>(R.id.groupMasterOnlyBtn)?.setIntervalClickListener {
            // Turning masterOnly on filters the current list in place. Turning it off reloads all
            // messages through the presenter instead of restoring the removed items.
            masterOnly = masterOnly.not()
            if (masterOnly) {
                trackClick("只看群组")
                getView()?.findViewById<ImageView?>(R.id.groupMasterOnlyBtn)?.setImageResource(R.mipmap.group_message_all)
                val presenters = mChatAdapter.queryList
                if (presenters.isNullOrEmpty()) return@setIntervalClickListener
                // Article items whose source is not gm, and every welcome item, are removed. Items
                // of any other type stay.
                presenters.forEach {
                    if (it is GroupArticleMessagePresenter) {
                        if (it.itemData.message_source != "gm") {
                            it.removeSelf()
                        }
                    } else if (it is GroupWelcomeMessagePresenter) {
                        it.removeSelf()
                    }
                }
            } else {
                getView()?.findViewById<ImageView?>(R.id.groupMasterOnlyBtn)?.setImageResource(R.mipmap.group_only_master)
                // masterOnly is false at this point, so the reload asks for all messages.
                presenter?.loadMessages(false, masterOnly)
                trackClick("查看全部")
            }
        }
    }

    /**
     * 打开聊天消息输入页面
     *
     * 流程：
     * 1. 检查群组是否被禁言（silence_info.description 非空），是则提示
     * 2. 隐藏功能图标列表
     * 3. 启动 ChatInputActivity，传入群 ID
     */
    private fun openChatInput() {
        // Sending is blocked while the silence description is non-empty. The toast shows
        // sub_description, not the banner text.
        if (groupModel?.silence_info?.description?.isNotEmpty() == true) {
            ArenaToast.toast(groupModel?.silence_info?.sub_description)
        } else {
            getView()?.findViewById<RecyclerView?>(R.id.groupChatMoreList)?.visibility = View.GONE
            if (getView()?.findViewById<TextView?>(R.id.groupChatInputView)?.text != "我也来说两句...") {
                getView()?.findViewById<TextView?>(R.id.groupChatInputView)?.text?.toString()
            }
            // The group id passed here is read from groupModel.groupInfo at tap time.
            ChatInputActivity.start(this, groupModel?.groupInfo?.groupId, true)
        }
    }

    /**
     * 显示赛中文章列表浮层
     *
     * 点击底部"文章"入口后弹出文章列表窗口（GroupPreMatchWindow），
     * 点击文章条目后请求该文章的支付信息。
     * 窗口位置定位到底部输入区域上方。
     *
     * @param list 文章消息列表
     */
    private fun showPreMatchWindow(list: List<ChatArticleMessageModel>) {
        // Choosing an article asks the presenter for pay info with showDialog set to true. That
        // flag selects the dialog branch of renderArticlePayDialog.
        val window = GroupPreMatchWindow(requireContext(), list) { article ->
            presenter?.requestArticlePay(article.base_info, true)
        }
        window.animationStyle = R.style.pre_article_style
        val location = IntArray(2)
        getView()?.findViewById<ConstraintLayout?>(R.id.groupInputLayout)?.getLocationOnScreen(location)
        // Gravity 0 means no gravity, so x and y are absolute screen pixels: 10dp from the left
        // and 285dp above the top of the input area. Example: with the input top at 1800px and a
        // density of 3, y = 1800 - 855 = 945px.
        window.showAtLocation(getView()?.findViewById<View?>(R.id.groupInputLayout), 0,
            DpiUtil.dp2px(10.0f), location[1] - DpiUtil.dp2px(285.0f))
    }

    /**
     * 显示打赏弹窗
     *
     * 打赏配置为空时不显示；确定打赏后交由 Presenter 处理，弹窗关闭后刷新礼物配置。
     */
    private fun showRewardDialog() {
        if (rewardConfig?.list.isNullOrEmpty()) return
        val dialog = GroupRewardDialog(requireContext(), rewardConfig) {
            presenter?.sendReward(it)
        }
        // Any dismissal reloads the gift config, whether or not a reward was sent.
        dialog.setOnDismissListener { presenter?.loadGiftConfig() }
        // The dialog is always built, but it is shown only when isSafeState is true.
        if (isSafeState()) {
            dialog.show()
        }
    }

    /**
     * 显示用户资料弹窗
     *
     * 用户 uid 为空时不显示；弹窗内的操作根据开关状态交给 Presenter 执行或撤销。
     */
    private fun showUserInfoDialog(userModel: ChatMessageUserModel) {
        if (userModel.uid.isNullOrEmpty()) return
        // The callback receives a uid, an enable flag and an action. true applies the action and
        // false reverses it.
        val dialog = MessageUserDisplayDialog(requireContext(), groupModel, userModel, userList, secondUserList) { uid, enable, action ->
            if (enable) {
                presenter?.applyUserAction(uid, action)
            } else {
                presenter?.cancelUserAction(uid, action)
            }
        }
        if (isSafeState()) {
            dialog.show()
        }
    }

    /**
     * 显示主播语音管理弹窗
     *
     * 先申请麦克风权限，授权后弹出 [LiveVideoManagerDialog]。
     *
     * @param statue 当前群组语音是否开启
     * @param config 直播配置
     */
    private fun showVideoSettingDialog(statue: Boolean, config: GroupLiveConfigModel) {
        // A null context skips everything. The denial callback is empty, so refusing the
        // microphone simply ends the flow.
        context?.let { ctx ->
            PermissionRequester.requestPermission(ctx, ctx.getString(R.string.permission_title_mic),
                ctx.getString(R.string.permission_content_mic), arrayOf("android.permission.RECORD_AUDIO"), {
                    // Both dialog callbacks reload group info, so a change to voice settings can
                    // come back through updateGroupInfo and refresh the video button.
                    val dialog = LiveVideoManagerDialog(requireContext(), groupModel, statue, config, {
                        presenter?.loadGroupInfo()
                    }, {
                        presenter?.loadGroupInfo()
                    })
                    if (isSafeState()) {
                        dialog.show()
                    }
                }, {})
        }
    }

    /** 上报群聊页面点击埋点 */
    private fun trackClick(event: String) {
        // A missing groupId or master nickname is sent as an empty string, so every event carries
        // both keys.
        val map = HashMap<String, String>()
        map["event"] = event
        map["groupId"] = groupId ?: ""
        map["author_name"] = groupModel?.gMInfo?.nick_name ?: ""
        AnalyticsReporter.report("meta_chat_page_click", map)
    }

    /**
     * 显示"余额不足请充值"提示弹窗
     *
     * 点击"确定"跳转到充值页面（recharge_jump_url），
     * 并通过 pendingReload 标记在 onResume 时刷新礼物配置。
     */
    override fun hideLoading() {
        // Used as the first callback of the gift sheet in showGiftPop. Each call builds and shows
        // a new dialog.
        CircleDialog.Builder().apply {
            setWidth(0.7f)
            setTitle("提示")
            configText { props: TextParams ->
                props.text = "账户余额不足，请充值"
                props.textSize = 14
                props.textColor = Color.parseColor("#FF333333")
            }
            setNegative("取消", null)
            configNegative { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            configPositive { it: ButtonParams ->
                it.textColor = Color.parseColor("#ff2f86f6")
            }
            setPositive("确定") {
                // Set before routing away so onResume reloads the gift config when the user comes
                // back from recharging.
                pendingReload = true
                SchemeRouter.route(requireContext(), giftConfig?.recharge_jump_url)
            }
        }.create().let {
            it.show(this.childFragmentManager)
        }
    }

    /**
     * 加载结果回调
     *
     * 成功时重新拉取礼物配置、用户信息和赛中文章；否则关闭 Loading。
     */
    override fun setLoading(success: Boolean) {
        if (success) {
            presenter?.loadGiftConfig()
            presenter?.reloadUserInfo(false)
            presenter?.loadInMatchArticles()
        } else {
            dismissLoadingFloatDialog()
        }
    }

    /** 显示 Loading 浮层 */
    override fun showEmpty4() {
        showLoadingFloatDialog()
    }

    /** 保存用户列表并同步给 Presenter */
    override fun showUserLists(users: List<UserBaseInfoModel>?, secondUsers: List<UserBaseInfoModel>?) {
        userList = users
        secondUserList = secondUsers
        presenter?.setUserList(users)
    }

    /**
     * 显示群详细信息
     *
     * 群组数据为空时仅关闭 Loading；否则更新群组信息，
     * 并根据 onlyRefresh 决定关闭 Loading 还是重新加载消息。
     *
     * @param model       从接口获取的群组数据
     * @param onlyRefresh true 表示只关闭 Loading，false 表示重新加载消息
     */
    override fun showGroupInfo(model: GroupModel?, onlyRefresh: Boolean) {
        if (model != null) {
            // The group state, including the ban frame and the voice button, is updated before
            // messages are reloaded.
            updateGroupInfo(model)
            if (onlyRefresh) {
                dismissLoadingFloatDialog()
            } else {
                // A full refresh reloads the message list with the current masterOnly filter.
                presenter?.loadMessages(false, masterOnly)
            }
        } else {
            dismissLoadingFloatDialog()
        }
    }

    /**
     * 更新群组数据并刷新 UI 状态
     *
     * 群组被禁用（active != "1"）时停止当前群组的推流并显示禁用浮层；
     * 否则隐藏浮层并刷新右侧按钮、禁言横幅和视频按钮。
     *
     * @param model 新的群组数据模型
     */
    override fun updateGroupInfo(model: GroupModel?) {
        // The presenter receives the same model so its later calls use the new group state.
        // groupId is not changed here.
        groupModel = model
        presenter?.setGroupModel(model)
        // Any isActive value other than "1", including null, treats the group as banned.
        if (groupModel?.groupInfo?.isActive != "1") {
            // A push is stopped only when the manager's current stream belongs to this group.
            if (liveManager.isCurrentStream(groupId)) {
                liveManager.stopPush()
            }
            getView()!!.findViewById<View?>(R.id.groupBanFrame)!!.visibility = View.VISIBLE
        } else {
            getView()!!.findViewById<View?>(R.id.groupBanFrame)!!.visibility = View.GONE
            // For an active group, the right tabs, the banner and the voice button are refreshed
            // on every update.
            initPlayingRecIcon(groupModel?.right_tab)
            refreshSilenceDesc()
            refreshVideoButton()
        }
    }

    /**
     * 显示聊天首屏数据
     *
     * 设置历史消息并滚动到底部，保存用户列表和直播配置后刷新视频按钮。
     */
    override fun showChatData(model: GroupChatMessageModel?, history: List<Any>, users: List<UserBaseInfoModel>?, secondUsers: List<UserBaseInfoModel>?, liveConfigModel: GroupLiveConfigModel?) {
        // Loading is dismissed first. The list is then replaced rather than appended, and the
        // posted scroll lands after the new items are laid out.
        dismissLoadingFloatDialog()
        lastMessageId = model?.message_id
        mChatAdapter.setDataList(history)
        scrollToBottom()
        userList = users
        presenter?.setUserList(users)
        secondUserList = secondUsers
        // liveConfig must be stored before refreshVideoButton, because that method returns early
        // while it is null. This is the call in which first-visit auto-play can start.
        liveConfig = liveConfigModel
        refreshVideoButton()
    }

    /**
     * 设置群组数据（由外部直接设置 groupModel）
     */
    fun applyGroupModel(model: GroupModel?) {
        // Must be called before the view is created, because initAfterCreate reads both fields.
        groupModel = model
        groupId = groupModel?.groupInfo?.groupId
    }

    /** 保存礼物与打赏配置 */
    override fun showGiftConfig(gift: GiftConfigResponse?, reward: RewardConfigModel?) {
        // The configs are only stored here. showGiftPop and showRewardDialog read them when the
        // user taps.
        giftConfig = gift
        rewardConfig = reward
    }

    /**
     * 显示赛中文章入口
     *
     * 文章数量为空时隐藏入口；为 0 时隐藏数量角标，否则显示数量。
     */
    override fun showArticleList(response: GroupInMatchRootResponse?, articles: List<ChatArticleMessageModel>?) {
        // A null article_num hides the whole entry and clears articleList. Zero keeps the entry
        // but hides the badge. Example: article_num 3 shows the badge with the text 3.
        val articleNum = response?.article_num
        if (articleNum == null) {
            articleList = null
            getView()?.findViewById<FrameLayout?>(R.id.groupArticleLayout)?.visibility = View.GONE
        } else {
            articleList = articles
            getView()?.findViewById<FrameLayout?>(R.id.groupArticleLayout)?.visibility = View.VISIBLE
            if (articleNum == 0) {
                getView()?.findViewById<TextView?>(R.id.groupArticleNum)?.visibility = View.GONE
            } else {
                getView()?.findViewById<TextView?>(R.id.groupArticleNum)?.visibility = View.VISIBLE
                getView()?.findViewById<TextView?>(R.id.groupArticleNum)?.text = articleNum.toString()
            }
        }
    }

    /**
     * 视图初始化完成后的核心初始化流程
     *
     * 按顺序执行以下初始化：
     * 1. 设置群公告，检查群组是否被禁用 -> 禁用则显示禁用浮层并结束
     * 2. 初始化 RecyclerView（聊天列表）及滚动监听
     * 3. 创建 GroupChatPresenter2 并加载数据
     * 4. 绑定"回到底部浮窗"点击事件
     * 5. 初始化礼物、打赏动画容器
     * 6. 初始化禁言横幅、输入跳转、右侧按钮、底部图标、直播按钮等 UI
     * 7. 监听登录状态变化
     * 8. 订阅 MQTT 群聊消息主题
     * 9. 监听礼物消息、解除禁言事件、图片上传事件
     * 10. 监听应用前后台状态变化
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The notice is set even for a banned group, before the ban check returns.
        refreshNotice(groupModel?.notice)
        // A banned group stops setup here. No list, presenter, subscriptions or buttons are
        // created, so presenter stays null and later presenter calls are skipped.
        if (groupModel?.groupInfo?.isActive != "1") {
            if (liveManager.isCurrentStream(groupId)) {
                liveManager.stopPush()
            }
            getView()!!.findViewById<View?>(R.id.groupBanFrame)!!.visibility = View.VISIBLE
            return
        }
        getView()!!.findViewById<View?>(R.id.groupBanFrame)!!.visibility = View.GONE

        // 1. 聊天消息列表配置
        val threshold = if (BuildInfoState.isDebug()) 10 else 100 // 滚动阈值（px）
        getView()?.findViewById<ArenaRecyclerView?>(R.id.groupChatList)?.let { list ->
            list.setNestedScrollingEnabled(false)
            list.adapter = mChatAdapter
            list.setDefault()
            // The layout manager is set after setDefault, so this LinearLayoutManager is the one
            // that the cast below and showHistory rely on.
            list.layoutManager = LinearLayoutManager(list.context)
            val layoutManager = list.layoutManager as LinearLayoutManager
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 上滑到第一条时加载更早一页（加载中或已无更早消息时 Presenter 忽略）
                    if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) presenter?.loadOlderMessages(masterOnly)
                    // 忽略小幅滑动
                    if (abs(dy) < threshold) return
                    // 回到底部附近时收起新消息提示
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) {
                        // Being within two items of the end counts as the bottom, the same rule
                        // showHistory uses.
                        getView()?.findViewById<LinearLayout?>(R.id.groupMoreMessageLayout)?.visibility = View.GONE
                        newMessageCount = 0
                    }
                }
            })
        }
        // 2. 创建 Presenter
        val groupPresenter = GroupChatPresenter2(groupId, {
            presenter?.requestArticlePay(it, true)
        }, { userModel ->
            showUserInfoDialog(userModel)
        })
        // attachView comes before any load. Only the first load passes true to loadMessages, and
        // every other call in this class passes false.
        groupPresenter.attachView(this)
        groupPresenter.setGroupModel(groupModel)
        groupPresenter.loadGroupInfo()
        groupPresenter.loadMessages(true, masterOnly)
        groupPresenter.loadGiftConfig()
        groupPresenter.loadInMatchArticles()
        presenter = groupPresenter
        // 4. 回到底部浮窗
        getView()!!.findViewById<View?>(R.id.groupMoreMessageLayout)!!.setIntervalClickListener {
            getView()!!.findViewById<LinearLayout>(R.id.groupMoreMessageLayout)!!.visibility = View.GONE
            scrollToBottom()
        }

        // 5. 礼物与打赏动画容器
        giftPanel = GiftOverlayManager(requireContext(), getView()!!.findViewById(R.id.groupGiftContainerLayout), "match/chat/gift/$groupId") {
            // 关闭礼物弹窗
            giftPop?.dismiss()
        }
        rewardPanel = RewardTranslateQueue(requireContext(), getView()!!.findViewById(R.id.groupRewardContainerLayout))
        // 6. 初始化各功能模块
        refreshSilenceDesc()
        initInputJump()
        initPlayingRecIcon(groupModel?.right_tab)
        // bottom2_tab controls only the reward and gift buttons, while bottom_tab fills the tools
        // grid.
        updateBottomIconVisibility(groupModel?.bottom2_tab)
        initBottomIcon(groupModel?.bottom_tab)
        initLiveBtnAction()

        // 7. 登录状态监听
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            // Any login change, in or out, reloads user info and the gift config.
            override fun onLoginStateChanged(z: Boolean) {
                presenter?.reloadUserInfo(false)
                presenter?.loadGiftConfig()
            }
        })

        // 8. MQTT 消息订阅
        MqttManager.getLazyInstance().subscribeGroup(groupId)
        // observe(this) ties each LiveEventBus observer to this fragment's lifecycle, so the
        // observers are removed when it is destroyed.
        LiveEventBus.get("meta_group/message/$groupId", GroupChatMessageModel::class.java).observe(this) { model ->
            handleGroupMessage(model)
        }

        // 9. 礼物消息订阅
        LiveEventBus.get("match/chat/gift/$groupId", GroupChatMessageModel::class.java).observe(this) {
            handleGiftMessage(it)
        }

        // 9.5 解除禁言事件
        LiveEventBus.get<Any>("remove_ban").observe(this) {
            // The key carries no group id, so any remove_ban event reloads this page's list with
            // the current filter.
            presenter?.loadMessages(false, masterOnly)
        }

        // 9.6 图片上传完成事件
        LiveEventBus.get(LoadingManager.uploadImageKey(), ApplyWeMediaUpLoadBean::class.java).observe(this) {
            handleUploadImage(it)
        }

        // 10. 应用前后台切换监听
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) {
            onAppStateChanged(it)
        }
    }

    /** 重新拉取礼物配置 */
    override fun showError3() {
        // Only reloads the gift config.
        presenter?.loadGiftConfig()
    }

    /**
     * 插入更早的消息到列表头部
     *
     * 若消息列表非空才执行。
     *
     * @param list 历史消息列表
     */
    override fun appendMessages(list: List<Any>) {
        if (list.isNotEmpty()) {
            // Inserting at index 0 places the older page ahead of the current items.
            mChatAdapter.insertList(0, list)
        }
    }

    /**
     * 追加实时/历史消息到列表尾部
     *
     * 包含智能滚动逻辑：
     * - 检测用户滚动位置是否在底部（差1-2条算底部）
     * - 在底部 -> 自动滚动并隐藏浮窗
     * - 不在底部 -> 累加新消息计数，显示浮窗提示
     * - 含欢迎语条目时不改变浮窗状态
     *
     * @param list 历史消息或新消息列表
     */
    override fun showHistory(list: List<Any>) {
        // The bottom check runs before appendList, so itemCount does not yet include the new
        // items.
        val hasWelcome = list.any { it is GroupWelcomeMessagePresenter }
        // The cast relies on the LinearLayoutManager set in initAfterCreate.
        val layoutManager = getView()!!.findViewById<ArenaRecyclerView?>(R.id.groupChatList)!!.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        var atBottom = false
        // Example: with 50 items, a last visible index of 48 or 49 counts as the bottom, and 45
        // does not.
        if (lastVisibleItemPosition == layoutManager.itemCount - 1 || lastVisibleItemPosition == layoutManager.itemCount - 2) {
            // 在底部附近
            if (hasWelcome.not()) {
                getView()!!.findViewById<LinearLayout>(R.id.groupMoreMessageLayout)!!.visibility = View.GONE
            }
            atBottom = true
        } else {
            if (hasWelcome.not()) {
                // Each call adds one, however many items the list holds. Above 1000 the label
                // reads 1000+.
                newMessageCount++ // 累加未看的消息数量
                getView()!!.findViewById<TextView?>(R.id.groupNewMessageCountView)!!.text = (if (newMessageCount > 1000) "1000+" else newMessageCount.toString()) + "条新消息"
                getView()!!.findViewById<LinearLayout>(R.id.groupMoreMessageLayout)!!.visibility = View.VISIBLE
            }
        }
        // Items are appended in both cases. Only the scroll depends on atBottom.
        mChatAdapter.appendList(list)
        if (atBottom) {
            scrollToBottom()
        }
    }

    /** 取消 MQTT 订阅并销毁 Presenter */
    override fun onDestroyView() {
        // Both calls also run for a banned group, where presenter is null and its teardown call is
        // skipped.
        MqttManager.getLazyInstance().unsubscribeGroup(groupId)
        presenter?.onDestroy()
        super.onDestroyView()
    }

    /**
     * 页面恢复时通知 Presenter，并按标记重新拉取文章支付信息或礼物配置
     */
    override fun onResume() {
        super.onResume()
        // onPageResume runs on every resume, before the flag checks.
        presenter?.onPageResume()
        if (pendingRefresh) {
            pendingRefresh = false
            // This is the request left pending after a recharge from the pay dialog. The false
            // flag selects the balance-comparison branch of renderArticlePayDialog.
            presenter?.requestArticlePay(null, false)
        }
        if (pendingReload) {
            presenter?.loadGiftConfig()
            pendingReload = false
        }
    }

    /**
     * 替换消息列表
     *
     * 最后一条消息 ID 变化时，用新的历史消息替换列表并通知 Presenter。
     */
    override fun appendNewMessage(model: GroupChatMessageModel?, history: List<Any>) {
        // When the id matches, nothing changes. Otherwise the whole list is replaced rather than
        // appended, and the presenter is notified.
        if (lastMessageId != model?.message_id) {
            mChatAdapter.setDataList(history)
            presenter?.onMessagesReplaced()
            lastMessageId = model?.message_id
        }
    }

    /**
     * 显示文章支付弹窗
     *
     * - showDialog 为 true：根据余额与文章价格显示"购买"或"充值并购买"的弹窗
     * - showDialog 为 false：余额发生变化时购买文章
     */
    override fun renderArticlePayDialog(showDialog: Boolean, info: GroupArticleBaseInfo?, payInfo: ArticlePayDialogInfo?) {
        if (showDialog) {
            if (info == null || payInfo == null) return
            // 余额不低于文章价格 -> "购买"；否则"充值并购买"
            val usableBalance = payInfo.user_wallet_info?.usable_balance?.toIntOrNull() ?: 0
            val price = info.price?.toIntOrNull() ?: 0
            val text = if (usableBalance >= price) "购买" else "充值并购买"
            NotificationDialogManager.showPayDialog(activity as BaseActivity, "提示", payInfo.notice, text, usableBalance.toString()) { _, _ ->
                if (usableBalance >= price) {
                    showLoadingFloatDialog()
                    presenter?.buyArticle(info.article_id)
                } else {
                    // 先去充值，回到页面后重新拉取支付信息
                    lastBalance = payInfo.user_wallet_info?.usable_balance
                    pendingRefresh = true
                    SchemeRouter.route(requireContext(), giftConfig?.recharge_jump_url)
                }
            }.let {
                // The dialog is built either way, but it is not shown in an unsafe state.
                if (isUnSafeState()) return
                it.show()
            }
        } else {
            // Example: a saved balance of "30" and a new balance of "80" differ, so the purchase
            // starts and the new value is stored. An unchanged balance does nothing.
            if (lastBalance != payInfo?.user_wallet_info?.usable_balance) {
                lastBalance = payInfo?.user_wallet_info?.usable_balance
                showLoadingFloatDialog()
                presenter?.buyArticle(info?.article_id)
            }
        }
    }
}
