/*
 * Callback for a tapped recharge option, given its config and row position.
 */
package com.cynoria.modules.mine.business.wallet.vhs

import com.cynoria.modules.mine.business.wallet.model.RechargeConfigModel

interface RechargeConfigListener {
  fun onConfigSelected(config: RechargeConfigModel?, position: Int)
}
