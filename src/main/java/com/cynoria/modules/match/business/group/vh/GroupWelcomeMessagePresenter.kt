/*
 * Uses the given string as item data for GroupWelcomeMessageItemVh and adds nothing else.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(value = GroupWelcomeMessageItemVh::class)
class GroupWelcomeMessagePresenter constructor(showStr: String) :
    BaseSelfRefreshPresenter<String>(showStr) {

}
