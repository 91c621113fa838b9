package com.cynoria.modules.find.model

/** The group list of the find tab's groups page (page by page) is HomeMatchRequest (/group/list/home). */
typealias GroupListRequest = HomeMatchRequest
