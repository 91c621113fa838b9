/*
 * Binds a TaskCenterImageModel into a tappable image row, where a tap sends the jump URL through
 * SchemeRouter. The image is shown at a fixed 90dp height, and its width follows the picture's
 * aspect ratio. Glide loads the picture after the size is set.
 */
package com.cynoria.modules.mine.business.task.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class TaskCenterImageVh(val context: Context, parent: ViewGroup)
    : BaseVh<TaskCenterImagePresenter>(
    context, parent, R.layout.task_center_image_presenter_layut
) {

    override fun onBind(item: TaskCenterImagePresenter?, position: Int) {
        if (item == null) {
            return
        }
        val data = item.itemData ?: return
        // With an empty jump URL the listener is cleared, so a recycled view has no click target.
        if (!data.jumpUrl.isNullOrEmpty()) {
            itemView.setIntervalClickListener {
                SchemeRouter.route(context, data.jumpUrl)
            }
        } else {
            itemView.setOnClickListener(null)
        }
        val img = data.img
        // Without both dimensions the method returns before sizing or loading, so the view keeps
        // its earlier size and picture.
        if (img?.width == null || img.height == null) {
            return
        }
        val imageView = containerView!!.findViewById<ImageView>(R.id.taskCenterImageView)
        val layoutParams = imageView.layoutParams
        //高度固定为90dp，宽度按图片比例缩放
        val imageHeight = DpiUtil.dp2px(90f)
        layoutParams.height = imageHeight
        // Multiplying before dividing keeps integer precision. For example, 270px high with a
        // 600x300 image gives a width of 270*600/300 = 540. The height must not be 0, because
        // integer division by zero throws.
        layoutParams.width = (imageHeight * data.img!!.width!!) / data.img!!.height!!
        containerView!!.findViewById<ImageView>(R.id.taskCenterImageView).layoutParams = layoutParams
        Glide.with(context)
            .load(data.img?.url)
            .into(containerView!!.findViewById<ImageView>(R.id.taskCenterImageView))
    }
}
