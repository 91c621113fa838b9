/*
 * Hosts one PurchaseArticleFragment through SingleFragmentActivity's createFragment hook.
 */
package com.cynoria.modules.mine.business.purchase

import androidx.fragment.app.Fragment

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 我的购买的方案
 */
class PurchaseArticleActivity : SingleFragmentActivity() {
	/**
	 * Each call builds a new fragment instance.
	 */
	override fun createFragment(): Fragment {
		return PurchaseArticleFragment()
	}
}
