/*
 * Hosts one VExpertRankFragment and hands it the sportId, type and returnType string extras from
 * the launching intent. start builds that intent. When an already running instance receives a new
 * intent, the fragment takes the new values and reloads.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class VExpertRankActivity : SingleFragmentActivity() {
    companion object Launcher {
        fun start(context: Context, sportId: String, type: String?, returnType: String?) {
            val intent = Intent(context, VExpertRankActivity::class.java)
            intent.putExtra("sportId", sportId)
            intent.putExtra("type", type)
            intent.putExtra("returnType", returnType)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return VExpertRankFragment().apply {
            applyParams(
                intent.getStringExtra("sportId"),
                intent.getStringExtra("type"),
                intent.getStringExtra("returnType")
            )
        }
    }

    /**
     * The extras are read with safe calls, so a null intent passes three nulls. Only a current
     * fragment of type VExpertRankFragment is reloaded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val sportId = intent?.getStringExtra("sportId")
        val type = intent?.getStringExtra("type")
        val returnType = intent?.getStringExtra("returnType")
        (currentFragment as? VExpertRankFragment)
?.applyParams(sportId, type, returnType, reload = true)
    }
}
