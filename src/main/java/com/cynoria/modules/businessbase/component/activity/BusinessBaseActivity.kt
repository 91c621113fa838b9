package com.cynoria.modules.businessbase.component.activity

import android.os.Bundle
import com.cynoria.core.component.activity.BaseActivity

/**
 * Base of the business screens: a BaseActivity that keeps the extras it was started with in
 * [mIntentData], which the single-fragment screens hand on to their fragment as its arguments.
 */
open class BusinessBaseActivity : BaseActivity() {

    @JvmField
    protected var mIntentData: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mIntentData = intent?.extras
        super.onCreate(savedInstanceState)
    }
}
