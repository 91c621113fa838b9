package com.cynoria.modules.businesscommon.event

// 一篇浏览过的文章
class ArticleItem(val articleId: String?, val articleTitle: String?)
