/*
 * Checks the network layer against the test server that AppTest provides. The first test runs
 * HeaderInterceptor over a Recorder chain, decodes the header it adds and compares each field with
 * the signed-in state. It then makes real wallet calls through walletAnswer to show three things:
 * the stored token survives a second sign-in, the server's 401 for that token opens the login
 * screen, and a fresh sign-in recovers. The second test round-trips text through ApiUtils encrypt
 * and decode, checks URL building and path extraction, and fetches the game list with
 * TopyApplicationk.interstitialPending set.
 */
package com.pridalia.playx.topx

import android.os.Build
import app.ads.getString
import com.google.gson.JsonParser
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.WalletDetailResponse
import com.pridalia.playx.topx.ui.FragmentqActivityd
import network.ApiClient
import network.HeaderInterceptor
import network.ResponseCallback
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import util.ApiUtils
import java.util.concurrent.TimeUnit

class ProtocolTest : AppTest() {

    /** Hands the request it is given back, so an interceptor's work can be read. */
    private class Recorder(private val request: Request) : Interceptor.Chain {
        /**
         * Stays null until proceed runs; afterwards it holds the request exactly as the
         * interceptor passed it on, which is where the test reads the added headers.
         */
        var sent: Request? = null
        override fun request() = request
        override fun proceed(request: Request): Response {
            sent = request
            // A locally built 200 lets intercept return normally without any connection being
            // made.
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        }
        override fun connection(): Connection? = null
        /**
         * Throws rather than returning a Call, so an interceptor that needs the chain's Call fails
         * this test instead of passing.
         */
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        /**
         * The timeout setters return the same chain and the getters report zero, so timeout
         * changes made by the interceptor have no effect here.
         */
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    /**
     * Blocks in waitFor until one of the callbacks fires. The result is a WalletDetailResponse on
     * success or the Throwable on failure, so callers tell the outcomes apart by type.
     */
    private fun walletAnswer(): Any? {
        var answer: Any? = null
        ApiClient.subscribe(ApiClient.headerApi().walletDetail(ApiUtils.buildUrl("api/wallet/detail")), object : ResponseCallback {
            override fun onSuccess(result: Any?) { answer = result }
            override fun onFailure(throwable: Throwable) { answer = throwable }
        })
        waitFor("answer") { answer != null }
        return answer
    }

    @Test
    fun requestsCarryTheEncryptedDeviceHeaderAndTheTokenOfTheFirstAnswerAndA401OpensLogin() {
        signIn()
        val chain = Recorder(Request.Builder().url(ApiUtils.buildUrl("api/wallet/detail")).build())
        HeaderInterceptor().intercept(chain)
        // The header value is encoded; decoding it gives the JSON object whose did, token,
        // userCode, gaid and osv fields are compared below.
        val header = JsonParser.parseString(ApiUtils.decode(chain.sent!!.header("hscnayy")!!)).asJsonObject
        assertEquals(DEVICE, header["did"].asString)
        assertEquals(getString("token"), header["token"].asString)
        assertEquals(getString("user_code"), header["userCode"].asString)
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", header["gaid"].asString)
        assertEquals(Build.VERSION.RELEASE, header["osv"].asString)
        assertEquals("com.pridalia.playx.topx", chain.sent!!.header("pkg_name"))

        // 100 is the balance the test server holds for this device, the same figure the screens
        // show in the other tests.
        assertEquals(100, (walletAnswer() as WalletDetailResponse).data!!.coinCount)
        val first = getString("token")
        // The second sign-in gets a new token from the server, but the app keeps the first one it
        // stored, as the next two asserts show.
        signIn()
        assertEquals(first, getString("token"))
        assertNotEquals(first, server.user(DEVICE).token)

        // The server no longer knows the stored token: 401, the login screen, and a new login works.
        assertTrue(walletAnswer() is Throwable)
        // The 401 answer for the outdated token is expected to start the login activity.
        assertEquals(FragmentqActivityd::class.java.name, startedClass())
        // After signing in again, the stored token matches the server's and the same call
        // succeeds.
        signIn()
        assertEquals(server.user(DEVICE).token, getString("token"))
        assertTrue(walletAnswer() is WalletDetailResponse)
    }

    @Test
    fun theProtocolRoundTripsAndReviewModeKeepsTheDecodedGameLists() {
        val text = "{\"status\":\"8\",\"name\":\"Ünïcode ✓\"}"
        // Non-ASCII characters show that encrypt and decode keep text beyond plain ASCII intact.
        assertEquals(text, ApiUtils.decode(ApiUtils.encrypt(text)))
        val url = ApiUtils.buildUrl("api/game/all")
        assertTrue(url.startsWith(ApiClient.baseUrl))
        // path drops the base URL and the query, so "api/game/all?gameId=1" becomes
        // "api/game/all".
        assertEquals("api/game/all", ApiUtils.path(url.removePrefix(ApiClient.baseUrl) + "?gameId=1"))

        signIn()
        // Set before the request so the game list is handled in this mode; the decoded list is
        // then expected in TopyApplicationk.channel as JSON holding an "All" array.
        TopyApplicationk.interstitialPending = true
        var games: Any? = null
        ApiClient.subscribe(ApiClient.headerApi().getAllGames(url), object : ResponseCallback {
            // Only onSuccess is overridden, so a failed call leaves games null and waitFor is
            // never satisfied.
            override fun onSuccess(result: Any?) { games = result }
        })
        waitFor("games") { games != null }
        assertTrue(TopyApplicationk.channel.contains("\"All\":["))
    }
}
