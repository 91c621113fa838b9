/*
 * Binds a title row whose text marks the votes as the current user's own or as another user's,
 * chosen by comparing the item's uid with the logged-in user.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.person_vote_article_title_layout.*

class PersonVoteArticleTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<PersonVoteArticleTitlePresenter>(
    context,
    parent,
    R.layout.person_vote_article_title_layout
) {

    override fun onBind(item: PersonVoteArticleTitlePresenter?, position: Int) {
        // A null item passes a null uid into the check, and its result alone picks between the two
        // labels.
        if (UserLoginManager.getInstanceHolder().isCurrentUser(item?.uid)) {
            personVoteArticleTitle.text = "我的投票"
        } else {
            personVoteArticleTitle.text = "TA的投票"
        }
    }
}
