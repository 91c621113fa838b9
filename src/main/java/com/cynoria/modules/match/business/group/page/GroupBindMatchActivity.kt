/*
 * Hosts GroupBindMatchFragment as this activity's single fragment. launch puts four extras under
 * the keys "sportId", "matchId", "groupBind" and "inMatch", which the fragment reads through its
 * BindIntentParam fields.
 */
package com.cynoria.modules.match.business.group.page

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class GroupBindMatchActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return GroupBindMatchFragment()
    }

    companion object {
        /** The callers' form: `GroupBindMatchActivity.launcher.launch(...)`. */
        val launcher: Companion get() = this

        /**
         * A sportId of "2" opens the basketball tab; any other value opens the soccer tab. The two
         * Boolean flags decide which results the fragment posts when it is destroyed.
         */
        fun launch(cnt: Context,
                   sportId: String?,
                   matchId: String?,
                   groupBind: Boolean?,
                   inMatch: Boolean?) {
            val intent = Intent(cnt, GroupBindMatchActivity::class.java)
            intent.putExtra("sportId", sportId)
            intent.putExtra("matchId", matchId)
            intent.putExtra("groupBind", groupBind)
            intent.putExtra("inMatch", inMatch)
            cnt.startActivity(intent)
        }
    }

}
