package com.cynoria.modules.platform.share.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * The page that shares the followed soccer matches as a picture (the match tab puts the picture in
 * ShareBitmapHolder first): it shows SoccerFollowShareFragment.
 */
class SoccerFollowSharePop : SingleFragmentActivity() {
    override fun createFragment(): Fragment = SoccerFollowShareFragment()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SoccerFollowSharePop::class.java))
        }
    }
}
