/*
 * Keeps in memory, in one lazily created instance, the ids of ads marked as shown for each scene;
 * isNotShown returns false only once markShown has recorded that scene and id pair.
 */
package com.cynoria.modules.businesscommon.ads

class CommonAdsManager private constructor() {

    companion object {

        val instance: CommonAdsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonAdsManager()
        }

        /** The name the ad presenters reach the one instance by. */
        val instanceLazy: CommonAdsManager get() = instance
    }

    private val shownAds = HashMap<String, ArrayList<String>>()

    /**
     * A null scene or id counts as not shown; after markShown("home", "7"), isNotShown("home",
     * "7") is false but isNotShown("feed", "7") is true.
     */
    fun isNotShown(scene: String?, adId: String?): Boolean {
        scene ?: return true
        adId ?: return true
        val idList = shownAds[scene]
        idList?.find {
            it == adId
        } ?: return true
        return false
    }

    fun markShown(scene: String?, adId: String?) {
        scene ?: return
        adId ?: return
        var idList = shownAds[scene]
        if (idList == null) {
            idList = ArrayList(2)
            shownAds[scene] = idList
        }
        // A repeated id is appended again, which does not change lookups.
        idList.add(adId)
    }


}
