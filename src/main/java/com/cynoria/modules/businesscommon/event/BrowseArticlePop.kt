/*
 * Keeps up to five recently clicked articles, newest first, in one shared instance created lazily
 * on first use. ArticleTracker's click methods add to it, and PayTracker reads it as a flat map
 * without clearing it.
 */
package com.cynoria.modules.businesscommon.event

/**
 * 埋点，最近浏览过的文章
 */
class BrowseArticlePop {

    private val maxSize = 5
    private val articles = ArrayList<ArticleItem>()

    fun addArticle(article: ArticleItem) {
        // Duplicates are kept, so clicking the same article twice fills two slots.
        if (articles.size < maxSize) {
            articles.add(0, article)
        } else {
            // 弹出最后一个
            articles.removeAt(articles.size - 1)
            articles.add(0, article)
        }
    }

    fun getArticleMap(): Map<String, String> {
        return if (articles.isEmpty()) {
            // An empty history gives an empty map, so pay events carry no article keys.
            HashMap()
        } else {
            val map = mutableMapOf<String, String>()
            for (i in 0..(articles.size - 1)) {
                // Keys run from article1 for the newest entry; a null id or title appears as the
                // text "null", e.g. "null - null".
                map["article${(i + 1)}"] = "${articles[i].articleId} - ${articles[i].articleTitle}"
            }
            map
        }
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BrowseArticlePop() }

        fun getInstance(): BrowseArticlePop {
            return instanceLazy.value
        }
    }
}
