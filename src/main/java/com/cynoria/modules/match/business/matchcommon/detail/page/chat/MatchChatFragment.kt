package com.cynoria.modules.match.business.matchcommon.detail.page.chat

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.chat.SilenceChatRequest
import com.cynoria.modules.businesscommon.input.model.SendChatTextRequest
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.ChatView
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.MatchChatPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs.ChatBottomTabPresenter
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.mqtt.MqttManager
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The chat tab of a match ("大家都在聊"): MatchChatPresenter loads the room's base info (hint text and
 * bottom tools), then the history (without the messages of shielded users), its newest row at the bottom, and sends the
 * welcome message for a logged-in user; messages that arrive over MQTT on "meta_match_chat/message/<id>" are
 * appended, and scrolled to when the list showed its end. Scrolled up to its first row, the list shows the next, older page above. Text typed below is sent to the
 * room (empty text is refused), login first.
 */
class MatchChatFragment : BaseEventChildPageFragment(), ChatView {

    private var tabModel: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null
    private var baseInfo: MatchBaseInfo? = null

    private var presenter: MatchChatPresenter? = null
    private val messageAdapter = CommonSelfRefreshAdapter()
    private val toolAdapter = CommonSelfRefreshAdapter()
    private val messages = ArrayList<Any>()

    fun setChatParams(tab: CommonTabModel, matchId: String?, sportId: String, baseInfo: MatchBaseInfo?) {
        this.tabModel = tab
        this.matchId = matchId
        this.sportId = sportId
        this.baseInfo = baseInfo
    }

    private fun topic() = "meta_match_chat/message/$matchId"

    override fun getEventPageName(): String = "page_match_detail_" + tabModel?.tab

    override fun getEventPageId(): String = "比赛详情页_" + tabModel?.tabName

    override fun getLayoutId(): Int = R.layout.match_chat_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        contentView.findViewById<RecyclerView>(R.id.chatMessageList).apply {
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            adapter = messageAdapter
            // A scroll that ends up at the first row (the list's top) asks for the next, older page.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) presenter?.loadMoreMessages()
                }
            })
        }
        contentView.findViewById<RecyclerView>(R.id.chatBottomTabList).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = toolAdapter
        }
        contentView.findViewById<View>(R.id.chatSend).setOnClickListener { sendText() }
        val id = matchId ?: return
        presenter = MatchChatPresenter(id).also {
            it.attachView(this)
            it.loadChatInfo(id)
        }
        MqttManager.lazyInstance.subscribe(topic())
        LiveEventBus.get(topic(), GroupChatMessageModel::class.java).observe(viewLifecycleOwner) { model ->
            val item = presenter?.createTextItem(model) ?: return@observe
            val list = view?.findViewById<RecyclerView>(R.id.chatMessageList)
            val atEnd = list?.canScrollVertically(1) != true
            messages.add(item)
            messageAdapter.setDataList(ArrayList(messages))
            if (atEnd) list?.scrollToPosition(messages.size - 1)
        }
    }

    /** Sends the typed text to the room; empty text and a logged-out user send nothing. */
    fun sendText() {
        val input = view?.findViewById<EditText>(R.id.chatInput) ?: return
        val text = input.text?.toString()?.trim() ?: ""
        if (text.isEmpty()) {
            ArenaToast.toast("请输入聊天内容")
            return
        }
        if (UserLoginManager.getInstanceHolder().requireLogin()) return
        val id = matchId ?: return
        com.cynoria.network.client.NetworkClient.getInstance().asyncRequest(
            SendChatTextRequest(id, text, false),
            object : BusinessResponseCallback<Any>() {
                override fun onSuccess(response: Any?) {
                    view?.findViewById<EditText>(R.id.chatInput)?.setText("")
                }

                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                    ArenaToast.toast(exception?.msg ?: "发送失败")
                }
            })
    }

    override fun showMessages(items: ArrayList<Any>?, replace: Boolean) {
        if (replace) messages.clear()
        if (!replace && items != null) {
            // A further page holds older messages: it goes above, and the rows on the screen keep their place.
            messages.addAll(0, items)
            messageAdapter.insertList(0, ArrayList(items))
            return
        }
        items?.let { messages.addAll(it) }
        messageAdapter.setDataList(ArrayList(messages))
    }

    override fun showUserList(userList: List<UserBaseInfoModel>?) {}

    override fun showChatInfo(chatInfo: ChatInfo?) {
        view?.findViewById<TextView>(R.id.chatHintView)?.text = chatInfo?.hintMsg
        toolAdapter.setDataList(chatInfo?.bottomList?.map { ChatBottomTabPresenter(it) } ?: emptyList<Any>())
        // The room's plans (article_count) open PlanPage with the match id and the count.
        val count = chatInfo?.articleCount ?: 0
        view?.findViewById<TextView>(R.id.chatPlanEntry)?.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = "方案($count)"
            setOnClickListener {
                startActivity(Intent(context, PlanPage::class.java).putExtra("matchId", matchId).putExtra("count", count.toString()))
            }
        }
    }

    override fun showUserInfo(userInfo: ChatUserInfoResponse?, nickName: String?) {
        dismissLoadingFloatDialog()
        // The card of the user whose name was tapped: shielding (the presenter reloads the chat without the user's
        // messages); silencing where the info shows it (is_show_banned).
        val user = userInfo ?: return
        val actions = if (user.banned_post == 1) arrayOf("屏蔽", "禁言") else arrayOf("屏蔽")
        AlertDialog.Builder(context ?: return).setTitle(user.nickName).setItems(actions) { _, which ->
            if (which == 0) presenter?.shieldUser(user.uid, true)
            else com.cynoria.network.client.NetworkClient.getInstance().asyncRequest(SilenceChatRequest(user.uid), MatchChatPresenter.EmptyRequestCallback())
        }.show()
    }

    override fun showLoading4() {}

    override fun onDestroyView() {
        matchId?.let { MqttManager.lazyInstance.unsubscribe(topic()) }
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }
}
