/*
 * A view implementing this receives the config, the item list, the wallet info, the string list
 * and the preselected config in a single call after each load.
 */
package com.cynoria.modules.wallet.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigModel
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigResponse
import com.cynoria.modules.mine.business.wallet.model.WalletInfoResponse
import java.util.ArrayList

interface RechargeView : BaseMvpContract.IMvpView {
    /**
     * After a load error, config, wallet and selected are null, items is empty and methods is an
     * empty list.
     */
    fun showRechargeData(
        config: RechargeConfigResponse?,
        items: ArrayList<Any>?,
        wallet: WalletInfoResponse?,
        methods: List<String>?,
        selected: RechargeConfigModel?
    )
}
