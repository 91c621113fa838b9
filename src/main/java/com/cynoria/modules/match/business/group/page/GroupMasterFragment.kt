/*
 * Shows a group master's profile from a GroupModel: avatar, name, follow and fan counts,
 * description and colored tags. It also lets the group master view and edit the group notice. The
 * model must be passed to setGroupModel before the view is created, because initAfterCreate reads
 * it once through refreshView, and setGroupModel only stores it. refreshView fills the views,
 * picks the notice text by the group's isActive flag and wires the edit button. A second press of
 * that button passes the text to sendAnnouncement, and ResponseCallback reports the outcome as a
 * toast.
 */
package com.cynoria.modules.match.business.group.page

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.match.business.group.model.EditGroupAnnouncement
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class GroupMasterFragment : BaseFragment() {

    /**
     * Stays null until setGroupModel is called. Every read uses safe calls, so a missing model
     * leaves the layout's default content in place.
     */
    private var groupModel: GroupModel? = null

    fun setGroupModel(groupModel: GroupModel?) {
        this.groupModel = groupModel
    }

    override fun getLayoutId(): Int {
        return R.layout.group_master_page_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        refreshView()
    }

    /**
     * Each lookup goes through view?, so a call made before the view exists, or after it is gone,
     * changes nothing.
     */
    private fun refreshView() {
        groupModel?.gMInfo?.let { gmInfo ->
            view?.findViewById<WebImageView>(R.id.groupMasterAvatar)?.loadAvatar(gmInfo.avatar?.url)
            view?.findViewById<TextView>(R.id.groupMasterName)?.text = gmInfo.nick_name
            view?.findViewById<TextView>(R.id.groupMasterFansAndFollow)?.text = "关注：" + gmInfo.following_num + "  " + "粉丝：" + gmInfo.follower_num
            view?.findViewById<TextView>(R.id.groupMasterDesc)?.text = gmInfo.user_desc
        }

        // Child views are cleared first. When tag1 is null or empty, no adapter is set and the tag
        // area stays empty.
        view?.findViewById<TagFlowLayout>(R.id.groupMasterTags)?.removeAllViews()
        groupModel?.gMInfo?.tag1?.let { list ->
            if (list.isNotEmpty()) {
                view?.findViewById<TagFlowLayout>(R.id.groupMasterTags)?.adapter = object : TagAdapter<GroupMasterTagModel>(list) {
                    override fun getView(
                        layout: FlowLayout?,
                        position: Int,
                        t: GroupMasterTagModel?
                    ): View {
                        // The item is inflated with no parent, so each call builds a fresh view
                        // holding one tag.
                        val itemView =
                            LayoutInflater.from(context).inflate(R.layout.group_author_tag_layout, null)
                        val tag = itemView.findViewById<ShapeTextView>(R.id.groupDetailTag)

                        tag.text = t?.text
                        // Each tag's text, font color, background and border come from that tag
                        // model's color strings.
                        tag.setTextColor(Color.parseColor(t?.fontColor))
                        tag.setGradBackgroundColor(Color.parseColor(t?.backColor))
                        tag.setStrokeTvColor(Color.parseColor(t?.bordColor))

                        return itemView
                    }
                }
            }
        }

        // Only the current group master sees the edit button, and only they can tap the info area
        // to route to group_personal_jump_url. The notice edit button also needs isActive to equal
        // the string "1".
        if (groupModel?.isCurrentGroupMaster() == true) {
            view?.findViewById<TextView>(R.id.groupMasterEditBtn)?.visibility = View.VISIBLE
            if (groupModel?.groupInfo?.isActive == "1") {
                view?.findViewById<TextView>(R.id.groupMasterNoticeEditBtn)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.groupMasterNoticeEditBtn)?.visibility = View.GONE
            }
            view?.findViewById<View>(R.id.groupMasterInfoLayout)?.setIntervalClickListener {
                SchemeRouter.route(requireContext(), groupModel?.group_personal_jump_url)
            }
        } else {
            view?.findViewById<TextView>(R.id.groupMasterEditBtn)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.groupMasterNoticeEditBtn)?.visibility = View.GONE
        }

        // An active group shows its announcement, and any other group shows banned_info. The field
        // starts disabled, so it reads as plain text until edit mode is entered.
        if (groupModel?.groupInfo?.isActive == "1") {
            view?.findViewById<EditText>(R.id.groupNoticeEditView)?.setText(groupModel?.groupInfo?.announcement)
        } else {
            view?.findViewById<EditText>(R.id.groupNoticeEditView)?.setText(groupModel?.groupInfo?.banned_info)
        }
        view?.findViewById<EditText>(R.id.groupNoticeEditView)?.isEnabled = false
        // Toggles the notice between edit mode and saving the edited text
        view?.findViewById<TextView>(R.id.groupMasterNoticeEditBtn)?.setIntervalClickListener {
            // Edit state lives only in the EditText's isEnabled flag. Enabled means the user is
            // editing, so this press saves. The text is read before the field is disabled, with
            // null becoming an empty string. The label returns to "编辑" right after the request is
            // queued, whether or not it later succeeds.
            if (view?.findViewById<EditText>(R.id.groupNoticeEditView)?.isEnabled == true) {
                val text = view?.findViewById<EditText>(R.id.groupNoticeEditView)?.text?.toString() ?: ""
                view?.findViewById<EditText>(R.id.groupNoticeEditView)?.clearFocus()
                view?.findViewById<EditText>(R.id.groupNoticeEditView)?.isEnabled = false
                view?.findViewById<EditText>(R.id.groupNoticeEditView)?.setBackgroundResource(0)
                sendAnnouncement(text)
                view?.findViewById<TextView>(R.id.groupMasterNoticeEditBtn)?.text = "编辑"
            } else {
                // Entering edit mode enables and focuses the field, adds a bordered background and
                // changes the label to "完成".
                view?.findViewById<EditText>(R.id.groupNoticeEditView)?.isEnabled = true
                view?.findViewById<EditText>(R.id.groupNoticeEditView)?.requestFocus()
                view?.findViewById<TextView>(R.id.groupMasterNoticeEditBtn)?.text = "完成"
                view?.findViewById<EditText>(R.id.groupNoticeEditView)?.setBackgroundResource(R.drawable.common_stroke_eeeeee_radius_2)
            }
        }
    }

    /**
     * Sends the group id, which is null if no model was set, along with the text. The local
     * groupInfo.announcement is not updated, so a later refreshView would show the earlier value.
     */
    private fun sendAnnouncement(s: String) {
        val networkClient = NetworkClient.getInstance()
        val request = EditGroupAnnouncement(groupModel?.groupInfo?.groupId, s)
        val callback = ResponseCallback()
        networkClient.send(request, callback)
    }

    /**
     * A nested class with no reference to the fragment, so it can only show toasts.
     */
    class ResponseCallback: BusinessResponseCallback<BaseResponse>() {
        override fun onError(error: Exception?, requestError: BusinessRequestException?) {
            // The server's message is preferred. When it is null or empty, the generic network
            // error string is shown instead.
            if (!requestError?.msg.isNullOrEmpty()) {
                ArenaToast.toast(requestError?.msg ?: "")
            } else {
                ArenaToast.toast(R.string.common_network_error)
            }
        }

        override fun onSuccess(response: BaseResponse?) {
            ArenaToast.toast("公告保存成功")
        }
    }

}
