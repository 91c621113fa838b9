/*
 * WeChat Moments share action: it hides loading and then runs BaseJShareFunc.execute, supplying
 * WechatMoments.Name as its share platform.
 */
package com.cynoria.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import cn.jiguang.share.wechat.WechatMoments
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.platform.share.model.BaseShareResponse

@RenderedViewHolder(ShareFuncWechatCommentsVh::class)
class ShareFuncWechatComments(
    activity: AppCompatActivity?,
    model: BaseShareResponse
) : BaseJShareFunc(activity, model) {


    override fun execute() {
        dismissLoading()

        super.execute()
    }

    override fun getSharePlatform(): String = WechatMoments.Name
}
