/*
 * Tests NetService against two servers: by default the one named by the app.server system
 * property, and in some tests a local HttpServer that answer starts and points that property at.
 * The local server records each request path, so a test can see which endpoint a call hit.
 * tearDown stops it and puts the original property back, so later tests use the default server
 * again.
 */
package app.net

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NetServiceTest {

    private var fake: HttpServer? = null
    private val stub = System.getProperty("app.server")
    private val paths = mutableListOf<String>()

    /** Points the app at a server that answers every request with the status and body given. */
    private fun answer(status: Int, body: String) {
        // Port 0 lets the system choose a free port, which is read back through address.port to
        // build the base URL.
        fake = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                synchronized(paths) { paths.add(ex.requestURI.path) }
                val b = body.toByteArray()
                ex.sendResponseHeaders(status, b.size.toLong())
                ex.responseBody.use { it.write(b) }
            }
            start()
        }
        System.setProperty("app.server", "http://127.0.0.1:${fake!!.address.port}/")
    }

    @After
    fun tearDown() {
        fake?.stop(0)
        System.setProperty("app.server", stub)
    }

    @Test
    fun captchaAnswersWithTheServersData() = runBlocking {
        val reply = NetService.getCaptcha("13800138000")
        assertEquals(200, reply.code)
        // The server must have recorded a code for this phone after the request.
        assertNotNull(server.StubServer.lastCode("13800138000"))
    }

    @Test
    fun errorStatusThrowsTheServersMessage() {
        // A 400 status whose body carries msg must surface as the exception's message.
        answer(400, """{"code":0,"msg":"手机号已被封禁"}""")
        val e = runCatching { runBlocking { NetService.getCaptcha("13800138000") } }.exceptionOrNull()
        assertEquals("手机号已被封禁", e!!.message)
    }

    @Test
    fun orderKindPicksTheEndpoint() = runBlocking {
        // One reply serves both calls. Only the request paths are compared, in the order the calls
        // were made.
        answer(200, """{"code":1,"msg":"ok","time":"0","data":null}""")
        NetService.createWXPayOrder("t", "18-25", "5", "wxpay", "pkg", 2, 1)
        NetService.createAliPayOrder("t", "18-25", "5", "alipay", "pkg", 2, 3)
        assertEquals(listOf("/api/yzx/apply_order/createOrder", "/api/yzx/apply_order/createNewLangingPageOrder"), paths)
    }
}
