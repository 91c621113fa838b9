/*
 * Binds one group record row from the presenter's item data: the avatar, name and description, a
 * GIF badge when voice_state is "2", and a playing tag when the shared live manager is playing
 * this group's stream. A tap on the row passes group_id to the presenter's itemClick. The fields
 * are read as receivers inside run, so the whole bind is skipped when the presenter or its item
 * data is null.
 */
package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.platform.txlive.TXLiveManager

class GroupRecordItemVh(
    val context: Context, parent: ViewGroup
) : BaseVh<GroupRecordItemPresenter>(context, parent, R.layout.group_record_item_vh_layout) {

    override fun onBind(presenter: GroupRecordItemPresenter?, position: Int) {
        presenter?.itemData?.run {
            val recordAvatarView = containerView.findViewById<WebImageView>(R.id.groupRecordAvatar)
            recordAvatarView.loadAvatar(icon_url?.url)
            // The else branch hides the badge, so a recycled row does not keep the badge from an
            // earlier item.
            if (voice_state == "2") {
                Glide.with(context).asGif().load(R.mipmap.icon_live)
                    .into(containerView.findViewById<ImageView>(R.id.groupRecordLiveImg))
                containerView.findViewById<ImageView>(R.id.groupRecordLiveImg).visibility =
                    View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.groupRecordLiveImg).visibility =
                    View.GONE
            }
            containerView.findViewById<TextView>(R.id.groupRecordName).text = nick_name
            containerView.findViewById<TextView>(R.id.groupRecordDesc).text = desc
            // Mark the group whose live stream is currently playing
            if (TXLiveManager.instance.isPlaying() && group_id == TXLiveManager.instance.getStreamId()) {
                // The tag shows only when both are true: the manager must be playing and its
                // stream ID must equal this row's group_id.
                containerView.findViewById<LinearLayout>(R.id.groupPlayingTag).visibility =
                    View.VISIBLE
            } else {
                containerView.findViewById<LinearLayout>(R.id.groupPlayingTag).visibility =
                    View.GONE
            }
            // The listener is set again on every bind, so a tap reports the group_id of the item
            // bound last.
            itemView.setIntervalClickListener {
                presenter.itemClick.invoke(group_id)
            }
        }
    }

}
