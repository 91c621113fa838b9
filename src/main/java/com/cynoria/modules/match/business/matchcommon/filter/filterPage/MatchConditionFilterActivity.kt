/*
 * Single-fragment screen for condition filtering. Its companion fields pass state into
 * MatchConditionFilterFragment, which reads them.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import java.util.TreeSet

/**
 * 比赛条件筛选页面
 */
class MatchConditionFilterActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = MatchConditionFilterFragment()

    companion object {

        // Static fields, not intent extras, carry the input. Set them before start; if
        // selectedConditions is null or empty, or filterList is null, the fragment shows no
        // conditions.
        var selectedConditions: HashMap<String, TreeSet<String>>? = null

        var filterList: MatchFilterListModel? = null

        var popFilterView: PopFilterPresenter? = null


        // A null context returns without opening the screen.
        fun start(context: Context?) {
            context ?: return
            val intent = Intent(context, MatchConditionFilterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
