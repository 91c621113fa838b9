/*
 * WeChat pay callback screen; the inherited onResp posts its pay results.
 */
package com.cynoria.matesport.wxapi

import com.cynoria.matesport.wxhelper.WXEntryBaseActivity

class WXPayEntryActivity:WXEntryBaseActivity()
