/*
 * Wraps one FourteenIssueAwardRequire as a list item; the RenderedViewHolder annotation binds it
 * to AwardThingsRuleVh, which draws its texts.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenIssueAwardRequire

@RenderedViewHolder(AwardThingsRuleVh::class)
class AwardThingsRulePresenter(rule: FourteenIssueAwardRequire) :
    BasePresenter<FourteenIssueAwardRequire>(rule)
