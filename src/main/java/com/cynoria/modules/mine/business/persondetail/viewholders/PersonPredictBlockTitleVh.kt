/*
 * Binds a block title row by copying the presenter's title into its single text view; a null
 * presenter passes null as the text.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.person_predict_block_title_vh_layout.*

class PersonPredictBlockTitleVh(val context: Context, parent: ViewGroup) : BaseVh<PersonPredictBlockTitlePresenter>(context, parent, R.layout.person_predict_block_title_vh_layout) {

    override fun onBind(item: PersonPredictBlockTitlePresenter?, i: Int) {
        personDetailBlockTitleView.text = item?.title
    }

}
