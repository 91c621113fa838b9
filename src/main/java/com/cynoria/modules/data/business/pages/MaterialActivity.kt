/*
 * Hosts NewDataMaterialFragment as its only page through the SingleFragmentActivity hook.
 */
package com.cynoria.modules.data.business.pages

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class MaterialActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return NewDataMaterialFragment()
    }
}
