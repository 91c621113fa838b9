package com.cynoria.modules.businessbase.component.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.fragment.FragmentUtil
import com.cynoria.modules.R

/**
 * A screen that shows one fragment: [createFragment] gives it, and it gets the screen's extras as
 * its arguments. A new intent replaces it with a fresh one (as MatchSingleFragmentActivity does).
 */
abstract class SingleFragmentActivity : BusinessBaseActivity() {

    private var fragmentIndex = 0

    /** The fragment on show. */
    protected var currentFragment: Fragment? = null

    private val fragmentTag: String
        get() = "SingleFragment$fragmentIndex"

    protected abstract fun createFragment(): Fragment

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentIndex = savedInstanceState?.getInt(KEY_FRAGMENT_INDEX, 0) ?: 0
        val containerId = R.id.core_id_fragment_container
        val container = FrameLayout(this)
        container.id = containerId
        setContentView(container)

        val fragmentManager = supportFragmentManager
        var fragment = fragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            fragment = createFragment()
            fragment.arguments = mIntentData
        }
        currentFragment = fragment
        FragmentUtil.addOrShowFragment(fragmentManager, fragment, containerId, fragmentTag)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_FRAGMENT_INDEX, fragmentIndex)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        (currentFragment as? BaseFragment)?.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val fragmentManager = supportFragmentManager
        FragmentUtil.removeFragment(fragmentManager, fragmentManager.findFragmentByTag(fragmentTag))
        ++fragmentIndex
        val fragment = createFragment()
        fragment.arguments = intent?.extras
        currentFragment = fragment
        FragmentUtil.addOrShowFragment(fragmentManager, fragment, R.id.core_id_fragment_container, fragmentTag)
    }

    private companion object {
        const val KEY_FRAGMENT_INDEX = "SingleFragmentActivity.fragmentIndex"
    }
}
