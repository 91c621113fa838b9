/*
 * Reads the active network's transports from ConnectivityManager through the global context. Each
 * check answers false when the context, the service or an active network is missing.
 */
package com.cynoria.core.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cynoria.core.component.application.ApplicationUtil

/** The kind of the active network (Wi-Fi or mobile data), false when unknown. */
object NetworkUtils {

    private fun capabilities(): NetworkCapabilities? {
        val context = ApplicationUtil.getGlobalContext() ?: return null
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        // Returns null when there is no active network.
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }

    @JvmStatic
    fun isWifiConnected(): Boolean {
        // The comparison with true turns a null answer into false.
        return capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    @JvmStatic
    fun isMobileData(): Boolean {
        return capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }
}
