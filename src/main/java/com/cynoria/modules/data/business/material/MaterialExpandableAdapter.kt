/*
 * Shows material entries in a two-level expandable list. Each group is a DataMaterialResponse
 * shown with a rounded continent icon, its name and an open/close arrow. Its children are the
 * DataMaterialDetailBean items in its list, each showing an icon, a category name and the first
 * letter of its abbreviation. setData swaps in a new group list and notifies the view, and every
 * count and lookup then reads that list by position. Every row is inflated new from its layout,
 * and images load through Glide.
 */
package com.cynoria.modules.data.business.material

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynoria.modules.data.business.model.DataMaterialDetailBean
import com.cynoria.modules.data.business.model.DataMaterialResponse

class MaterialExpandableAdapter(private val context: Context): BaseExpandableListAdapter() {
    /**
     * Starts empty, so the group count is zero until setData is called.
     */
    private var groups: List<DataMaterialResponse> = arrayListOf<DataMaterialResponse>()
    /**
     * Corner radius for group icons comes from the space_20 dimension, converted to pixels.
     */
    private var requestOptions: RequestOptions? = RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelOffset(com.cynoria.modules.R.dimen.space_20)))
    private var requestChildOptions: RequestOptions? = RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelOffset(com.cynoria.modules.R.dimen.space_18)))

    /**
     * Returns the first UTF-16 unit as a string. For example, "ENG" gives "E", while null or ""
     * gives "".
     */
    private fun firstLetter(text: String?): String {
        if (text == null) {
            return ""
        }
        return if (text.isNotEmpty()) text.substring(0, 1) else ""
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, then asks the list view to
     * redraw.
     */
    fun setData(list: List<DataMaterialResponse>) {
        this.groups = list
        notifyDataSetChanged()
    }


    /**
     * Relies on the group's list being non-null. getChildrenCount reports 0 for a null list, so no
     * child position exists for such a group.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].list!![childPosition]
    }

    /**
     * Child ids are just their positions within the group, and group ids are likewise their
     * positions.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holderView = LayoutInflater.from(parent?.context).inflate(com.cynoria.modules.R.layout.data_material_child_item_layout, parent, false)
        val model = getChild(groupPosition, childPosition) as DataMaterialDetailBean
        Glide.with(context).load(model.icon).into(holderView.findViewById<ImageView>(com.cynoria.modules.R.id.dataMaterialChildImg))
        holderView.findViewById<TextView>(com.cynoria.modules.R.id.dataMaterialChildText).text = model.categoryName
        // The letter comes from abbr, not from categoryName.
        holderView.findViewById<TextView>(com.cynoria.modules.R.id.dataMaterialChildLetter).text = firstLetter(model.abbr)
        return holderView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A null child list counts as zero children.
        return groups[groupPosition].list?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holderView = LayoutInflater.from(parent?.context).inflate(com.cynoria.modules.R.layout.data_material_group_item_layout, parent, false)
        val model = getGroup(groupPosition) as DataMaterialResponse
        Glide.with(context).load(model.continentIcon).apply(requestOptions!!).into(holderView.findViewById<ImageView>(com.cynoria.modules.R.id.dataMaterialGroupImg))
        holderView.findViewById<TextView>(com.cynoria.modules.R.id.dataMaterialChildText).text = model.continent
        // An expanded group shows the close icon and a collapsed group shows the open icon.
        holderView.findViewById<ImageView>(com.cynoria.modules.R.id.dataMaterialStatusImage).setImageResource(if (isExpanded) com.cynoria.modules.R.mipmap.expandable_list_close else com.cynoria.modules.R.mipmap.expandable_list_open)
        return holderView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
