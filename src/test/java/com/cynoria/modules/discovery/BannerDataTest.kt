package com.cynoria.modules.discovery

import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.json.ArenaGsonBuilder
import org.robolectric.RuntimeEnvironment
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.home.business.maintab.banner.CommonBannerAiModel
import com.cynoria.modules.home.business.maintab.banner.CommonBannerStyleModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BannerDataTest {

    /** Banner entries of the feed come as an AI match card ("ai") or an ad ("normal"); other styles are neither. */
    @Test
    fun bannerStyleChoosesTheDataClass() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        val json = """[
            {"style":"ai","data":{"url":"https://x/ai","match":{}}},
            {"style":"normal","data":{"id":"9","content":"会员特惠"}},
            {"style":"video","data":{"id":"1"}}
        ]"""
        val list: List<CommonBannerStyleModel> =
            ArenaGsonBuilder.getGson().fromJson(json, CommonBannerStyleModel.getListType())
        assertEquals(3, list.size)
        assertEquals("https://x/ai", (list[0].data as CommonBannerAiModel).url)
        val ad = list[1].data as CommonAdsResp
        assertEquals("9", ad.id)
        assertEquals("会员特惠", ad.content)
        // an unknown style keeps its raw data, which the feed's banner row leaves out
        assertTrue(list[2].data !is CommonAdsResp && list[2].data !is CommonBannerAiModel)
    }
}
