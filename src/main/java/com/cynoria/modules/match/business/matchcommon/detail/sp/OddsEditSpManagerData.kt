/*
 * Serializable wrapper whose list is stored as JSON under one preferences key; the list is null
 * until set.
 */
package com.cynoria.modules.match.business.matchcommon.detail.sp

import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook
import java.io.Serializable

class OddsEditSpManagerData : Serializable {
    var list:ArrayList<NewMatchOddsBook> ?=null
}
