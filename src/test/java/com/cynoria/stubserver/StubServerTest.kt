package com.cynoria.stubserver

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The stand-in backend answers a host's path from its data file, a missing path with a non-zero code, and logs. */
class StubServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun post(url: String, body: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun answersFromTheHostsDataFolderAndLogsEachRequest() {
        val data = folder.newFolder("data")
        File(data, "vapi/user/base").mkdirs()
        File(data, "vapi/user/base/info.json").writeText("""{"code":0,"msg":"ok","data":{"nickname":"Lee"}}""")
        val log = File(folder.root, "requests.log")
        StubServer(data.toPath(), log.toPath()).use { server ->
            server.start(0)
            val base = server.baseUrl()

            assertEquals("""{"code":0,"msg":"ok","data":{"nickname":"Lee"}}""", post("$base/vapi/user/base/info?uid=7", "a=1"))
            // the same path on another host has no file
            val missing = post("$base/api/user/base/info", "")
            assertTrue(missing, missing.startsWith("""{"code":404,"msg":"stand-in server: no data for api /user/base/info""""))

            assertEquals(listOf("POST vapi /user/base/info?uid=7 a=1", "POST api /user/base/info"), server.requests())
            assertEquals(server.requests(), log.readLines())
        }
    }
}
