/*
 * Holds immutable heading texts for the period table's seven columns, rendered by
 * ItemTableTitleItemVh; TableTitleFactory supplies the standard set.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.partsummary

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ItemTableTitleItemVh::class)
class TableTitlePresenter (
    val column1Title:String?,
    val column2Title:String?,
    val column3Title:String?,
    val column4Title:String?,
    val column5Title:String?,
    val column6Title:String?,
    val column7Title:String?,
) : BasePresenter<Any>(null)
