/*
 * Holds the backend base URLs as mutable companion properties. Each *_DOMAIN is built once, when
 * the companion is first loaded, from the https prefix plus a debug or release host chosen by a
 * BuildInfoState flag. Kotlin runs companion initialisers in source order, so the trailing init
 * block runs last. When the app.backend system property is set, that block replaces all four URLs
 * with that value plus /api, /vapi, /dapi or /shop.
 */
package com.cynoria.core.global

/**
 * 域名地址配置
 */
class DomainState {
    companion object {
        val instance: DomainState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DomainState() }

        private const val API_PROTOCOL = "https://"

        var API_DOMAIN_DEBUG = "dev-api.alpha.example"
        var API_DOMAIN_RELEASE = "api.alpha.example"
        /**
         * Computed once during companion initialisation; changing API_DOMAIN_DEBUG or
         * API_DOMAIN_RELEASE afterwards does not update this value.
         */
        var API_DOMAIN =
            API_PROTOCOL + if (BuildInfoState.isDebug()) API_DOMAIN_DEBUG else API_DOMAIN_RELEASE

        var VAPI_DOMAIN_DEBUG = "mapi.beta-cn.example"
        var VAPI_DOMAIN_RELEASE = "mapi.beta.example"
        /**
         * VAPI and DAPI both follow isVHostDebug rather than isDebug, so they switch together,
         * independently of API_DOMAIN.
         */
        var VAPI_DOMAIN =
            API_PROTOCOL + if (BuildInfoState.isVHostDebug()) VAPI_DOMAIN_DEBUG else VAPI_DOMAIN_RELEASE

        private var DAPI_DOMAIN_DEBUG = "dapi.beta-cn.example"
        private var DAPI_DOMAIN_RELEASE = "dapi.beta.example"
        var DAPI_DOMAIN =
            API_PROTOCOL + if (BuildInfoState.isVHostDebug()) DAPI_DOMAIN_DEBUG else DAPI_DOMAIN_RELEASE

        var SHOP_DOMAIN_RELEASE = "sp.alpha.example"
        var SHOP_DOMAIN = API_PROTOCOL + SHOP_DOMAIN_RELEASE

        var DOMAIN_ARRAY: List<String> = listOf(
            "beta.example",
            "beta-cn.example",
            "gamma-cn.example",
            "gamma.example",
            "api.alpha.example"
        )

        /** API_DOMAIN as a call (UserFollowRequest). */
        @JvmName("apiDomain")
        fun getAPI_DOMAIN() = API_DOMAIN

        // With the system property app.backend (e.g. "http://127.0.0.1:PORT") every host points at the stand-in server.
        init { System.getProperty("app.backend")?.let { API_DOMAIN = "$it/api"; VAPI_DOMAIN = "$it/vapi"; DAPI_DOMAIN = "$it/dapi"; SHOP_DOMAIN = "$it/shop" } }
    }
}
