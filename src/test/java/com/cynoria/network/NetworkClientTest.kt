/*
 * Runs NetworkClient against a real JDK HttpServer bound to a free local port, so requests go over
 * a loopback socket. The handler records the last query, body and content type, then replies with
 * whatever the answer field holds; tests change that field before sending. Every request comes
 * from UserRequest, which targets the server's port and always sends id 7 and q "a b". Together
 * the tests cover async and sync calls, business error codes, how params are encoded for POST and
 * for GET, and parsing JSON whose shape does not match.
 */
package com.cynoria.network

import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.cynoria.stubserver.idleUntil
import com.sun.net.httpserver.HttpServer
import com.yanzhenjie.nohttp.RequestMethod
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkClientTest {

    /**
     * Plain classes with settable fields and no-argument constructors, so the client's parser can
     * fill them; pet and tags are there to test shape mismatches.
     */
    class Pet { var kind: String? = null }
    class User { var name: String? = null; var age: Int = 0; var pet: Pet? = null; var tags: List<String>? = null }

    /** A request as the app writes them: url, method and params. */
    inner class UserRequest(private val method: RequestMethod) : BaseRequest() {
        override fun generateUrl() = "http://127.0.0.1:${server.address.port}/user"
        override fun getMethod() = method
        override fun addParams(params: HashMap<String, Any>) {
            params["id"] = 7
            // The space in q shows the encoding: %20 in a query, a plain space inside a JSON body.
            params["q"] = "a b"
        }
    }

    private lateinit var server: HttpServer
    /**
     * Code 0 marks success, and data is parsed into the callback's type.
     */
    private var answer = """{"code":0,"msg":"ok","data":{"name":"ann","age":3}}"""
    /**
     * Stays null when a request has no query string, which is how the POST case is told apart
     * below.
     */
    private var seenQuery: String? = null
    private var seenBody = ""
    private var seenContentType: String? = null

    @Before
    fun startServer() {
        // Port 0 lets the system pick any free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/user") { exchange ->
            seenQuery = exchange.requestURI.rawQuery
            seenContentType = exchange.requestHeaders.getFirst("Content-Type")
            seenBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The content length must match the bytes sent, so it comes from the encoded array,
            // not from the string's length.
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun enqueuedRequestReachesTheServerAndItsDataComesBackAsTheCallbacksType() {
        var user: User? = null
        var finished = false
        // The type argument User tells the callback what to parse data into.
        NetworkClient.getInstance().enqueue(UserRequest(RequestMethod.GET), object : BusinessResponseCallback<User>() {
            override fun onSuccess(data: User?) { user = data }
            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {}
            override fun onFinish2() { finished = true }
        })
        // The test waits on onFinish2, not onSuccess, so a failed call still ends the wait and the
        // assertions report it.
        idleUntil { finished }
        assertEquals("ann", user?.name)
        assertEquals(3, user?.age)
    }

    @Test
    fun syncRequestReturnsTheParsedData() {
        val response = NetworkClient.getInstance().syncRequest(UserRequest(RequestMethod.GET), User::class.java)
        assertTrue(response.isSucceed)
        assertEquals("ann", response.get()?.name)
        // The parse result keeps the envelope's code next to the data.
        assertEquals(0, response.parseResult.code)
    }

    @Test
    fun nonZeroCodeComesBackAsBusinessRequestExceptionWithCodeAndMsg() {
        // A non-zero code with null data: 5500 and its message must reach onError through the
        // business exception, and onSuccess must not run.
        answer = """{"code":5500,"msg":"balance too low","data":null}"""
        var error: BusinessRequestException? = null
        var succeeded = false
        var finished = false
        NetworkClient.getInstance().enqueue(UserRequest(RequestMethod.POST), object : BusinessResponseCallback<User>() {
            override fun onSuccess(data: User?) { succeeded = true }
            override fun onError(exception: Exception?, businessException: BusinessRequestException?) { error = businessException }
            override fun onFinish2() { finished = true }
        })
        idleUntil { finished }
        assertTrue(!succeeded)
        assertEquals(5500, error?.code)
        assertEquals("balance too low", error?.msg)
    }

    @Test
    fun postSendsTheParamsAsOneJsonBodyAndGetAsTheQuery() {
        // The call is used only to send the request; its result is ignored.
        NetworkClient.getInstance().syncRequest(UserRequest(RequestMethod.POST), User::class.java)
        assertTrue(seenContentType!!.startsWith("application/json"))
        val body = JSONObject(seenBody)
        assertEquals(7, body.getInt("id"))
        assertEquals("a b", body.getString("q"))
        // A POST puts nothing in the URL, so rawQuery is null.
        assertNull(seenQuery)

        NetworkClient.getInstance().syncRequest(UserRequest(RequestMethod.GET), User::class.java)
        // The params come from a HashMap, whose order is not fixed, so the query is compared as a
        // set.
        assertEquals(setOf("id=7", "q=a%20b"), seenQuery!!.split("&").toSet())
        assertEquals("", seenBody)
    }

    @Test
    fun aStringPostSendsItsParamsAsTheJsonBody() {
        // The body is read straight after this call returns, so the call has to send before it
        // returns.
        NetworkClient.getInstance().newStringRequest(UserRequest(RequestMethod.POST))
        val body = JSONObject(seenBody)
        assertEquals(7, body.getInt("id"))
        assertEquals("a b", body.getString("q"))
    }

    @Test
    fun anArrayWhereAnObjectIsExpectedReadsAsNull() {
        // pet is an empty array where an object belongs; only that field reads as null, and tags
        // still parse.
        answer = """{"code":0,"msg":"ok","data":{"name":"ann","pet":[],"tags":["x"]}}"""
        val user = NetworkClient.getInstance().syncRequest(UserRequest(RequestMethod.GET), User::class.java).get()
        assertEquals("ann", user?.name)
        assertNull(user?.pet)
        assertEquals(listOf("x"), user?.tags)
    }
}
