/*
 * Shows four fixed guide images as RecyclerView pages, one image per position, and only the last
 * page reveals a button that opens MainTabActivity. The adapter picks each page's image by
 * position from a fixed array. The view holder sets the button's visibility on every bind, because
 * a recycled view may still carry the state of another page.
 */
package com.cynoria.modules.main.business.start.model

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.main.business.maintab.MainTabActivity

class GuideAdapter : RecyclerView.Adapter<GuideAdapter.ViewHolder>() {
    private val pageImages = arrayOf(
        R.mipmap.guide_page_one,
        R.mipmap.guide_page_two,
        R.mipmap.guide_page_three,
        R.mipmap.guide_page_four
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(pageImages[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.guide_page_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = pageImages.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(imageResId: Int, pos: Int) {
            itemView.findViewById<ImageView>(R.id.guide_image_view).setImageResource(imageResId)
            // Position 3 is the last index of the four-image array, so this check must change if
            // the array length changes.
            if (pos != 3) {
                itemView.findViewById<ImageView>(R.id.guideIntoApp).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.guideIntoApp).visibility = View.VISIBLE
                // A fresh interval click listener is attached each time the last page is bound,
                // and it starts MainTabActivity from the item's own context.
                itemView.findViewById<ImageView>(R.id.guideIntoApp).setIntervalClickListener {
                    itemView.context.startActivity(Intent(itemView.context, MainTabActivity::class.java))
                }
            }
        }
    }
}
