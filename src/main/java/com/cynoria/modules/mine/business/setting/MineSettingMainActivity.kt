/*
 * Hosts the settings screen as a single MineSettingMainFragment inside SingleFragmentActivity;
 * callers open it through the companion's start, which fires an explicit Intent from the given
 * context.
 */
package com.cynoria.modules.mine.business.setting

import android.content.Context
import android.content.Intent

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class MineSettingMainActivity : SingleFragmentActivity(){

    companion object {
        /** The name the mine tab reaches the starter by: `launcher.start(context)`. */
        val launcher: Companion get() = this

        fun start(context: Context) {
            val intent = Intent(context, MineSettingMainActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun createFragment(): MineSettingMainFragment {
        return MineSettingMainFragment()
    }
}
