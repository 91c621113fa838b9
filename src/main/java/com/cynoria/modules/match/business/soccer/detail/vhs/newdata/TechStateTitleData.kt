package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Item of the technical-state header row of the data tab; it carries no data, TechStateTitleVh
 * shows its layout.
 */
@RenderedViewHolder(TechStateTitleVh::class)
class TechStateTitleData
