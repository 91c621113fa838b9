package com.cynoria.modules.match.business.group.page

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.match.business.group.model.GroupMatchInfo

/**
 * The group master's "publish an in-match article" page: hosts InMatchArticleFragment, which reads the room's
 * match (extra "match").
 */
class InMatchArticlePage : SingleFragmentActivity() {

    override fun createFragment(): Fragment = InMatchArticleFragment()

    companion object {
        /** The callers' form: `InMatchArticlePage.launcher.launch(...)`. */
        val launcher: Companion get() = this

        fun launch(context: Context, match: GroupMatchInfo?) {
            context.startActivity(Intent(context, InMatchArticlePage::class.java).putExtra("match", match))
        }
    }
}
