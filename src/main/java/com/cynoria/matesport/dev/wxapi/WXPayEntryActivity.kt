/*
 * WeChat pay callback screen in the dev package; everything is inherited from WXEntryBaseActivity.
 */
package com.cynoria.matesport.dev.wxapi

import com.cynoria.matesport.wxhelper.WXEntryBaseActivity

class WXPayEntryActivity:WXEntryBaseActivity()
