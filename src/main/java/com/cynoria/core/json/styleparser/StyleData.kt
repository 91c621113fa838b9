package com.cynoria.core.json.styleparser

/**
 * 通用data结构
 */
open class StyleData<DATA> {
    //根据style字段映射到具体的Holder上去
    var style: String? = null

    //具体数据
    var data: DATA? = null
}
