package com.cynoria.modules.mine.business.persondetail

/** The profile page's presenter under the name PersonDetailFragment creates it by. */
typealias PersonDetailPresenterImpl = PersonDetailPresenter
