/*
 * Opens a single-fragment screen for one goods item by putting its id into the launch intent. The
 * fragment built for that screen reads the id back out of the intent.
 */
package com.cynoria.modules.shop.business.detail

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class GoodsDetailActivity() : SingleFragmentActivity(){

    companion object Launcher {
        // The name callers use: GoodsDetailActivity.launcher.start(context, id).
        val launcher: Launcher get() = this
        fun start(context: Context, goodId: String?) = launch(context, goodId)

        fun launch(context: Context, goodId: String?) {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            // This key must match the one read in createFragment, or the fragment gets a null id.
            intent.putExtra("goodId", goodId)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        val fragment = GoodsDetailFragment()
        // The id is null when the activity was started without the extra.
        fragment.goodId = intent?.getStringExtra("goodId")
        return fragment
    }
}
