/*
 * Home page view contract for the professor section, which receives ads, wall models and rank
 * entries in one call; each list may be null.
 */
package com.cynoria.modules.discovery.business.pages

import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorRankBean
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.home.business.maintab.tabbase.HomePageView

interface DiscoveryProfessorView : HomePageView {

    fun onProfessorDataLoaded(
        ads: List<CommonAdsResp>?,
        wallModels: List<DiscoveryProfessorWallModel>?,
        rankBeans: List<DiscoveryProfessorRankBean>?
    )
}
