/*
 * List model holding one DetectComponent, rendered by DetectSelectItemVh per the annotation, plus
 * the callback invoked when its row is tapped.
 */
package com.cynoria.core.debug.codedetect.view

import com.cynoria.core.debug.codedetect.component.DetectComponent
import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(DetectSelectItemVh::class)
class DetectSelectItemPresenter(model: DetectComponent<*>): BasePresenter<DetectComponent<*>>(model) {

    var itemCallback: DetectSelectItemCallback? = null

}
