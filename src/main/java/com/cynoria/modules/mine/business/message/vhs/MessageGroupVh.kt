package com.cynoria.modules.mine.business.message.vhs

/** The name MessageGroupPresenter (minecenter) builds its group rows by. */
typealias MessageGroupVh = MessageGroupPresenter
