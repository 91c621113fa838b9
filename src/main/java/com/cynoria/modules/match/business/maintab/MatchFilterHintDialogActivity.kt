/*
 * Hosts the filter-hint fragment as a single-fragment activity and stretches its window to fill
 * the screen.
 */
package com.cynoria.modules.match.business.maintab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class MatchFilterHintDialogActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MatchFilterHintDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe call skips hiding when no title view exists yet.
        findViewById<View>(android.R.id.title)?.visibility = View.GONE
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, once the window is set up, so the layout covers the full
        // width and height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
