/*
 * Weibo share action: it hides loading and then runs BaseJShareFunc.execute, supplying
 * SinaWeibo.Name as its share platform.
 */
package com.cynoria.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import cn.jiguang.share.weibo.SinaWeibo
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.platform.share.model.BaseShareResponse

@RenderedViewHolder(ShareFuncsWeiboVh::class)
class ShareFuncWeibo(
    activity: AppCompatActivity?,
    model: BaseShareResponse
) : BaseJShareFunc(activity, model) {

    override fun execute() {
        dismissLoading()

        super.execute()
    }

    override fun getSharePlatform(): String = SinaWeibo.Name
}
