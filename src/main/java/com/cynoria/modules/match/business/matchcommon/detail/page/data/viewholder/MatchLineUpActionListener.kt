/*
 * Callback for a lineup title action, given a Context and a possibly null presenter.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context

interface MatchLineUpActionListener {
    fun onAction(context: Context, presenter: MatchLineUpCommonTitlePresenter?)
}
