/*
 * Runs UploadTask against the test server. post builds FormUploadParams, starts the upload with a
 * Result listener, and blocks in TestServer.await until onResponse or onError fills in one field.
 * One test posts fields only and checks that the server issued a six-character code. The other
 * uploads a temporary file, fetches the returned file URL through UploadManager's client and
 * compares the bytes.
 */
package app.upload

import app.upload.core.UploadManager
import app.upload.core.listener.UploadListener
import com.example.businessvideotwo.testing.TestServer
import okhttp3.Call
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadTaskTest {

    private class Result : UploadListener() {
        var reply: String? = null
        var error: Exception? = null
        override fun onError(call: Call, e: Exception, id: Int) { error = e }
        override fun onResponse(response: String, id: Int) { reply = response }
    }

    private fun post(url: String, fields: Map<String, String>, files: List<UploadFile>): Result {
        val result = Result()
        UploadTask(FormUploadParams(url, this, fields, null, files, 0)).upload(result)
        // Returns as soon as either field is set. The tests then read reply with !!, so an error
        // reply fails the test with a null-pointer exception rather than the server's error.
        TestServer.await { result.reply != null || result.error != null }
        return result
    }

    @Test
    fun formPostWithoutFileReachesTheServer() {
        val reply = JSONObject(post("https://service.example/api/login/captcha", mapOf("phone" to "13900139000"), emptyList()).reply!!)
        assertEquals(200, reply.getInt("code"))
        assertEquals(6, server.StubServer.lastCode("13900139000").length)
    }

    @Test
    fun formPostWithFileUploadsIt() {
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        // The five known bytes are written to a temporary file, which is deleted when the JVM
        // exits.
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(bytes); deleteOnExit() }
        val reply = JSONObject(post("https://backend.example/api/common/upload", mapOf("token" to ""), listOf(UploadFile("file", "avatar.jpg", file))).reply!!)
        assertEquals(200, reply.getInt("code"))
        // The stored file is downloaded through the same client, so its body must match the
        // uploaded bytes exactly.
        val stored = UploadManager.instance().client!!.newCall(Request.Builder().url(reply.getString("file")).build()).execute()
        assertArrayEquals(bytes, stored.body!!.bytes())
    }
}
