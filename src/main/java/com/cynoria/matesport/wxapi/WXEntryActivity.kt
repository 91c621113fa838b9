/*
 * Release-build WeChat login callback screen; launchLogin targets it outside debug builds.
 */
package com.cynoria.matesport.wxapi

import com.cynoria.matesport.wxhelper.WXEntryBaseActivity

class WXEntryActivity:WXEntryBaseActivity()
