package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

/**
 * A main section title of the data tab ("基础数据对比", "状态对比"): the common title row, in a larger text.
 */
fun NewDataMainTitlePresenter(title: String) = NewDataCommonTitlePresenter(title, textSize = 15f)
