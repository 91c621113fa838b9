/*
 * Binds one score record row by copying the model's name and score into two text views; a null
 * presenter or model passes null, which TextView shows as empty.
 */
package com.cynoria.modules.mine.business.score.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class UserScoreRecordItemVh(val context: Context, parent: ViewGroup)
    : BaseVh<UserScoreRecordPresenter>(context, parent, R.layout.user_score_detail_record_item) {
    override fun onBind(presenter: UserScoreRecordPresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.levelRecordTitle)!!.text = presenter?.itemData?.name
        containerView?.findViewById<TextView>(R.id.levelRecordScorNum)!!.text = presenter?.itemData?.score
    }
}
