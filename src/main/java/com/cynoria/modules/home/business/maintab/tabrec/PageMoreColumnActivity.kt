/*
 * A single-fragment activity that shows PageMoreColumnFragment. Callers open it through the
 * companion's start or launch, which both send a plain explicit intent with no extras.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class PageMoreColumnActivity : SingleFragmentActivity() {

    companion object Launcher {

        fun start(cnt: Context) {
            val intent = Intent(cnt, PageMoreColumnActivity::class.java)
            cnt.startActivity(intent)
        }

        /** The name the column holders reach this launcher by. */
        val launcher: Launcher
            get() = this

        /**
         * Same as start; launcher returns this companion, so launcher.launch(context) also ends up
         * here.
         */
        fun launch(cnt: Context) = start(cnt)
    }

    override fun createFragment(): Fragment = PageMoreColumnFragment()
}
