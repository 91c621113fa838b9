package com.cynoria.modules.match.business.group.vh

/** A chat message row (text, image, new article) under the name GroupChatPresenter2 builds it by. */
typealias GroupMessagePresenter = GroupArticleMessagePresenter
