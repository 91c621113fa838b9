/*
 * Pairs one FourteenIssueAwardUser with row flags that AwardUserItemVh reads: isCash and statue
 * choose the amount, time or invite layout, and isLast hides the divider.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenIssueAwardUser

@RenderedViewHolder(AwardUserItemVh::class)
class AwardUserPresenter(
    user: FourteenIssueAwardUser,
    val isCash: Boolean?,
    val statue: String?,
    val isLast: Boolean
)
    : BasePresenter<FourteenIssueAwardUser>(user)
