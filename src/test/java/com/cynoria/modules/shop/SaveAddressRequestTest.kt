/*
 * Checks SaveAddressRequest with no network at all: the URL it builds, its method and its params
 * map. The arguments go in this order: source, name, phone, three area parts, street, default flag
 * and id. The first test passes source 1 with null city and county and an empty id; the second
 * passes source 2 with id 42.
 */
package com.cynoria.modules.shop

import com.cynoria.core.global.DomainState
import com.cynoria.modules.shop.business.address.model.SaveAddressRequest
import com.yanzhenjie.nohttp.RequestMethod
import com.cynoria.core.component.application.ApplicationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Saving an address: source "1" creates, any other updates; the id goes only when there is one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SaveAddressRequestTest {

    @Before
    fun initApp() = ApplicationUtil.init(RuntimeEnvironment.getApplication())

    @Test
    fun newAddressIsCreatedWithoutIdAndMissingAreasAsEmptyText() {
        val request = SaveAddressRequest("1", "张三", "13800000000", "广东省", null, null, "科技园1号", "0", "")
        // The expected URL is built from the shop domain constant, so the test holds whatever that
        // domain is set to.
        assertEquals("${DomainState.SHOP_DOMAIN}/api/user/address/create", request.generateUrl())
        assertEquals(RequestMethod.POST, request.method)
        val params = request.requestParams
        // An empty id string counts as no id, so the key is left out rather than sent empty.
        assertFalse(params.containsKey("id"))
        assertEquals("广东省", params["province"])
        // Null area parts become empty strings, not missing keys.
        assertEquals("", params["city"])
        assertEquals("", params["county"])
        assertEquals("0", params["is_default"])
    }

    @Test
    fun editedAddressIsUpdatedByItsId() {
        val request = SaveAddressRequest("2", "张三", "13800000000", "北京市", "北京市", "朝阳区", "路1号", "1", "42")
        assertEquals("${DomainState.SHOP_DOMAIN}/api/user/address/update", request.generateUrl())
        assertEquals("42", request.requestParams["id"])
    }
}
