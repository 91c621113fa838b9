package com.cynoria.modules.match.business.basket.list.vhs

import com.cynoria.modules.match.business.basket.collect.CollectResultListener

internal class CollectResultCallback : CollectResultListener {

    /**
     * Collect results are ignored here.
     */
    override fun onCollectResult(succeed: Boolean, state: Int) {
        // The result is not used here.
    }
}
