package com.cynoria.modules.mine.business.persondetail.contract

/** The profile page's presenter contract, as PersonDetailPresenter (the implementation) names it. */
typealias IPersonDetailPresenter = PersonDetailPresenter
