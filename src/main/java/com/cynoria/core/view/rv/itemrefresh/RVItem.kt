package com.cynoria.core.view.rv.itemrefresh

import androidx.recyclerview.widget.RecyclerView

/**
 * An item of a self-refreshing list (CommonSelfRefreshAdapter), rendered by the holder type VH
 * (named on the item's @RenderedViewHolder).
 */
interface RVItem<VH : RecyclerView.ViewHolder>
