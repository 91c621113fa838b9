/*
 * Debug-build WeChat login callback screen, launched by launchLogin; everything is inherited.
 */
package com.cynoria.matesport.dev.wxapi

import com.cynoria.matesport.wxhelper.WXEntryBaseActivity

class WXEntryActivity:WXEntryBaseActivity()
