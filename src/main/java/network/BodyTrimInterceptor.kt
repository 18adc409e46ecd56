/*
 * Rewrites each successful response body: it reads the body as text, passes it through
 * ApiUtils.decode, trims it and returns a new body with the original content type. While
 * TopyApplicationk.interstitialPending is set, decoded bodies for the api/game/all path are also
 * appended to TopyApplicationk.channel, one per line. Unsuccessful responses, and any exception on
 * the way, return the original response unchanged.
 */
package network

import com.pridalia.playx.topx.app.TopyApplicationk
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import util.ApiUtils

class BodyTrimInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalResponse = chain.proceed(chain.request())

        if (originalResponse.isSuccessful && originalResponse.body != null) {

            try {

                val responseBody = originalResponse.body //响应体

                var bodyString = ""
                responseBody?.let {
                    val source = it.source()
                    // Buffers the whole body, so the clone below reads every byte without
                    // consuming the source.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    val charset1 = Charset.forName("UTF-8")
                    val contentType = it.contentType()
                    // UTF-8 is used when there is no content type or when it names no charset.
                    var charset = charset1

                    if (contentType != null) {
                        charset = contentType.charset(charset1) ?: charset1
                    }
                    val body = buffer.clone().readString(charset)
                    bodyString = ApiUtils.decode(body)

                    if (TopyApplicationk.interstitialPending) {
                        // Splitting the full URL on baseUrl leaves the path and query at index 1.
                        // A URL that is not under baseUrl makes api[1] throw, and the catch then
                        // returns the original response.
                        var api=chain.request().url.toString().split(ApiClient.baseUrl).dropLastWhile { it.isEmpty() }.toTypedArray()
                        var api2= ApiUtils.path(api[1])
                        if (api2=="api/game/all"){
                            TopyApplicationk.channel+=bodyString+"\n"
                        }
                    }

                    // Drops leading and trailing characters at or below space, which covers ASCII
                    // control characters as well as blanks.
                    val trim = bodyString.trim { it <= ' ' }
                    val trim2 = ResponseBody.create(contentType, trim)
                    return originalResponse

                        .newBuilder()

                        .body(trim2)

                        .build()
                }
            } catch (e: Exception) {
            }
        }
        return originalResponse
    }
}
