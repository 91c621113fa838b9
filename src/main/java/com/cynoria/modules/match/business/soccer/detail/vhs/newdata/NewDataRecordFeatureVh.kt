/*
 * Holder for the record feature title row; it inflates record_feature_title_vh_layout and binds
 * nothing from its presenter.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class NewDataRecordFeatureVh(val context: Context, parent: ViewGroup) : BaseVh<NewDataRecordFeaturePresenter>(context, parent, R.layout.record_feature_title_vh_layout) {

    override fun onBind(presenter: NewDataRecordFeaturePresenter?, position: Int) {
    }
}
