/*
 * Activity that hosts OddsEditFragment as its single fragment; start packs the book list, the
 * match id and the odd type's type value under the keys the fragment binds.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.common

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

/**
 * 玩法配置
 */
class OddsEditPage : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return OddsEditFragment()
    }

    companion object {
        fun start(context: Context, list: ArrayList<NewMatchOddsBook>, matchId: String, oddType: OddType) {
            val intent = Intent(context, OddsEditPage::class.java)
            intent.putExtra("list", list)
            intent.putExtra("matchId", matchId)
            // Only the type value is sent, which matches the fragment's String oddType field.
            intent.putExtra("oddType", oddType.type)
            context.startActivity(intent)
        }
    }
}
