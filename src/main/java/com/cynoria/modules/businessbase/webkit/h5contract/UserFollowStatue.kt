package com.cynoria.modules.businessbase.webkit.h5contract

/** appFollowExpertChanged's data: the expert's uid and newStatue, its new follow state. */
class UserFollowStatue {
    var uid: String? = null
    var newStatue: Int? = null
}
