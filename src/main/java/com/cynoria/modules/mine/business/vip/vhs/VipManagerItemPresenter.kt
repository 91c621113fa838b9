package com.cynoria.modules.mine.business.vip.vhs

/** The name the VIP manage page's presenter builds its rows by (the row presenter of VipManagerItemVh). */
typealias VipManagerItemPresenter = VipManagerPresenter
