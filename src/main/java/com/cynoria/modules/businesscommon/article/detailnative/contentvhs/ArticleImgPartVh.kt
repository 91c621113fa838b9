/*
 * Shows one image from the article content, sized to the model's width-to-height ratio and loaded
 * as a bitmap through Glide. The custom target from the previous bind is kept and cleared before
 * the next request starts.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * 文章内容中的图片item布局
 */
class ArticleImgPartVh constructor(val context: Context, parent: ViewGroup) : BaseVh<ImagePartPresenter>(context, parent, R.layout.common_article_n_content_img_item) {

    /**
     * This holds the target of the last request started by this holder. It is null until the first
     * bind.
     */
    private var imgTarget: CustomTarget<Bitmap>? = null

    override fun onBind(presenter: ImagePartPresenter?, position: Int) {
        val model = presenter?.itemData

        containerView!!.apply {
            val imgView = findViewById<ImageView>(R.id.imgContent)
            //设置图片宽高比
            val params: ConstraintLayout.LayoutParams = imgView.layoutParams as ConstraintLayout.LayoutParams
            // For example, a width of 800 and a height of 600 give the ratio "800:600". The
            // ConstraintLayout then derives the view's height from its width.
            params.dimensionRatio = "${model?.width}:${model?.height}"
            imgView.layoutParams = params

            // Clearing cancels the old request and calls its onLoadCleared. This stops a reused
            // row from showing a late bitmap from its previous image.
            imgTarget?.let { Glide.with(this@ArticleImgPartVh.context).clear(it) }
            imgTarget = Glide.with(this@ArticleImgPartVh.context).asBitmap().load(model?.url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(R.id.imgContent).setImageBitmap(resource)
                }

                // Resets the ImageView to the placeholder when the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // This runs when this target's request is cleared. The view is reset to
                    // Glide's placeholder, which may be null.
                    findViewById<ImageView>(R.id.imgContent).setImageDrawable(placeholder)
                }
            })
        }
    }
}
