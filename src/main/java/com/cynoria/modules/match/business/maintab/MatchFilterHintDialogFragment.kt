/*
 * Shows the filter hint layout with an immersive status bar. Its button closes the hosting
 * activity. The immersion setup offsets a status placeholder view and picks the status bar font
 * shade from the context's lightness.
 */
package com.cynoria.modules.match.business.maintab

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R

class MatchFilterHintDialogFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.match_filter_hint_dialog_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The interval listener ignores rapid repeated taps, and finish is skipped when the
        // fragment has no activity.
        requireView().findViewById<View>(R.id.filterHintButtonView).setIntervalClickListener {
            activity?.finish()
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Dark status bar font is used on light contexts; 0.2 is the status bar alpha ImmersionBar
        // falls back to where dark fonts are unsupported. view may be null before creation,
        // leaving no margin target.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.filterHintStatus))
            .statusBarDarkFont(this.requireContext().isLight(),0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

}
