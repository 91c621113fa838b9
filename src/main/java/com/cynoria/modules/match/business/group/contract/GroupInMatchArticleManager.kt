/*
 * Keeps one process-wide map from article id to the listeners waiting for that article.
 * `notifyArticleUpdated` looks up the article's own id and calls each listener in that list in
 * registration order. The same listener is stored only once per id. Unregistering removes the
 * listener but leaves its list, even an empty one, in the map.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.modules.match.business.group.model.GroupArticleTitleModel

class GroupInMatchArticleManager {

    /**
     * Key is the article id. Value is the listeners in the order they registered.
     */
    private val articleListeners = hashMapOf<String, ArrayList<ArticleUpdateListener>>()

    /**
     * 注册文章更新监听器
     */
    fun registerListener(articleId: String?, listener: ArticleUpdateListener?) {
        // Calls with a null or empty id, or a null listener, are ignored.
        if (articleId.isNullOrEmpty() || listener == null) return
        articleListeners.getOrPut(articleId) { arrayListOf() }.let {
            if(!it.contains(listener))
                it.add(listener)
        }
    }

    /**
     * 通知文章已更新
     */
    fun notifyArticleUpdated(article: GroupArticleTitleModel?) {
        // An article with a null or empty id notifies nobody.
        article?.articleId?.takeIf { it.isNotEmpty() }?.let { articleId ->
            articleListeners[articleId]?.forEach { listener ->
                listener.onArticleUpdated(article)
            }
        }
    }

    fun unregisterListener(articleId: String?, listener: ArticleUpdateListener?){
        if (articleId.isNullOrEmpty() || listener == null) return
        // An empty list stays in the map after its last listener is removed.
        articleListeners[articleId]?.remove(listener)
    }

    companion object{
        /**
         * The synchronized lazy creates the single instance once, even if several threads ask for
         * it first at the same time.
         */
        val instance: GroupInMatchArticleManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GroupInMatchArticleManager()
        }

        /** The callers' name for [instance]. */
        fun getLazyInstance(): GroupInMatchArticleManager = instance
    }
}
