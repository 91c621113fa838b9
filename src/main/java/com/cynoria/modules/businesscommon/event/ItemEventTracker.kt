/*
 * Builds parameter maps that always hold module_name and item_type "article_id". Optional fields
 * are added only when non-null. No method here passes a map on, so each map is dropped when its
 * method returns. The public methods differ only in the module name they pass and in which
 * optional keys they carry. Several of them forward to the three private builders.
 */
package com.cynoria.modules.businesscommon.event

/**
 * 文章相关的点击参数，目前只组装参数，不上报
 */
object ItemEventTracker {

    // [item_id, item_index, item_info]
    fun trackItemWithInfo(moduleName: String, itemId: String?, itemIndex: String?, itemInfo: String?) {
        // A null argument leaves its key absent rather than empty: itemIndex null gives a map with
        // no item_index key.
        val map = HashMap<String, String>()
        map["module_name"] = moduleName
        map["item_type"] = "article_id"
        itemId?.let { map["item_id"] = it }
        itemIndex?.let { map["item_index"] = it }
        itemInfo?.let { map["item_info"] = it }
    }

    // [item_id]
    /**
     * 快速回复、评论框、更多
     */
    private fun reportItemId(moduleName: String, itemId: String?) {
        val map = HashMap<String, String>()
        map["module_name"] = moduleName
        map["item_type"] = "article_id"
        itemId?.let { map["item_id"] = it }
    }

    fun trackQuickReply(itemId: String?) {
        // The module name literal is the only thing that tells this event apart from comment box,
        // comment, share and more.
        reportItemId("快速回复", itemId)
    }

    fun trackCommentBox(itemId: String?) {
        reportItemId("评论框", itemId)
    }

    /** The article page's comment button and share button. */
    fun trackCommentClick(itemId: String?) = reportItemId("评论", itemId)

    fun trackShareClick(itemId: String?) = reportItemId("分享", itemId)

    /** The article page's collect button: "1" collected, "0" taken back. */
    fun trackCollect(itemId: String?, isCollect: String?) = trackFavorite(itemId, isCollect)

    fun trackMore(itemId: String?) {
        reportItemId("更多", itemId)
    }

    // [item_id, item_extra]
    /**
     * 收藏、点赞
     */
    private fun reportItemExtra(moduleName: String, itemId: String?, itemExtra: String?) {
        val map = HashMap<String, String>()
        map["module_name"] = moduleName
        map["item_type"] = "article_id"
        itemId?.let { map["item_id"] = it }
        itemExtra?.let { map["item_extra"] = it }
    }

    /**
     * isLike goes in as item_extra unchanged, so "1" or "0" is kept as given.
     */
    fun trackLike(itemId: String?, isLike: String?) {
        reportItemExtra("点赞", itemId, isLike)
    }

    /**
     * trackCollect also comes through here, so collect and favorite events share one module name.
     */
    fun trackFavorite(itemId: String?, isFavorite: String?) {
        reportItemExtra("收藏", itemId, isFavorite)
    }

    // [item_id, item_index, item_extra]
    /**
     * 点赞
     */
    private fun reportItemIndexed(moduleName: String, itemId: String?, itemIndex: String?, itemExtra: String?) {
        val map = HashMap<String, String>()
        map["module_name"] = moduleName
        map["item_type"] = "article_id"
        itemId?.let { map["item_id"] = it }
        itemIndex?.let { map["item_index"] = it }
        itemExtra?.let { map["item_extra"] = it }
    }

    /**
     * Uses the same module name as trackLike but also carries item_index.
     */
    fun trackLikeDetail(itemId: String?, itemIndex: String?, itemExtra: String?) {
        reportItemIndexed("点赞", itemId, itemIndex, itemExtra)
    }

    /**
     * Builds the same keys as trackItemDetail, minus item_info.
     */
    fun trackItemIndex(moduleName: String, itemId: String?, itemIndex: String?) {
        val map = HashMap<String, String>()
        map["module_name"] = moduleName
        map["item_type"] = "article_id"
        itemId?.let { map["item_id"] = it }
        itemIndex?.let { map["item_index"] = it }
    }

    /**
     * Builds exactly the same map as trackItemWithInfo for the same arguments.
     */
    fun trackItemDetail(moduleName: String, itemId: String?, itemIndex: String?, itemInfo: String?) {
        val map = HashMap<String, String>()
        map["module_name"] = moduleName
        map["item_type"] = "article_id"
        itemId?.let { map["item_id"] = it }
        itemIndex?.let { map["item_index"] = it }
        itemInfo?.let { map["item_info"] = it }
    }
}
