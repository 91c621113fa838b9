package com.cynoria.modules.match.business.matchcommon.detail.page.data

import com.cynoria.core.view.rv.base.SimpleVh

/**
 * Row holder with no bound data, built with a null argument.
 */
class PageDataEmpttMatchItemPresenterVh protected constructor() : SimpleVh<Any>(null)
