/*
 * View holder that inflates video_other_anchor_title_vh_layout through BaseVh for items typed as
 * VideoOtherAnchorTitlePresenter; onBind sets nothing, so the row shows the layout as inflated.
 */
package com.cynoria.modules.find.tabvideo.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VideoOtherAnchorTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<VideoOtherAnchorTitlePresenter>(context, parent, R.layout.video_other_anchor_title_vh_layout) {
    override fun onBind(data: VideoOtherAnchorTitlePresenter?, position: Int) {
    }
}
