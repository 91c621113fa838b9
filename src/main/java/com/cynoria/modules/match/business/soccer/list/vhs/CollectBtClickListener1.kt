/*
 * Function object that runs the stored collection action on each click and ignores the clicked
 * view.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import android.view.View

/** 点击时执行收藏操作 */
internal class CollectBtClickListener1(val collectionAction: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        collectionAction()
    }
}
