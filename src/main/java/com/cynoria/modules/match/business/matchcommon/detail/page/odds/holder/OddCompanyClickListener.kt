/*
 * Declares a callback that receives the id of a tapped company.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

interface OddCompanyClickListener{
    fun onCompanyClick(companyId:String)
}
