/*
 * Hosts a MatchSettingFragment, passing it the sport type that start() stores under the
 * "sportType" extra.
 */
package com.cynoria.modules.match.business.matchcommon.setting

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class MatchSettingActivity : SingleFragmentActivity(){

    override fun createFragment(): Fragment {
        val fragment = MatchSettingFragment()
        // A missing intent or missing extra passes null to setSportId.
        fragment.setSportId(intent?.getStringExtra("sportType"))
        return fragment
    }

    fun start(context: Context?,type:String){
        val intent = Intent(context,MatchSettingActivity::class.java)
        intent.putExtra("sportType",type)
        context?.startActivity(intent)
    }
}
