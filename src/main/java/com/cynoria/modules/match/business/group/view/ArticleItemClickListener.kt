package com.cynoria.modules.match.business.group.view

import android.animation.Animator
import android.view.View
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel

/**
 * One gift bubble of GiftOverlayManager's pool (the name the manager uses): its view, the gift message it shows and
 * its animators (the one built for the next play, and the one playing).
 */
class ArticleItemClickListener {
    var giftView: View? = null
    var giftMessage: GroupChatMessageModel? = null
    var animator: Animator? = null
    var runningAnimator: Animator? = null
}
