/*
 * Builds one shared Retrofit instance over an OkHttp client that uses platform-trusted TLS and
 * three interceptors. Each call runs on the IO scheduler and its result is delivered on the
 * Android main thread. The interceptors run in the order they are added: HeaderInterceptor adds
 * request headers, BodyTrimInterceptor rewrites successful bodies, and a BASIC logger records the
 * exchange. Callers get an ApiService from headerApi() and pass its Observable to subscribe().
 * subscribe() routes the Response to a ResponseCallback and keeps the stored "token" in step with
 * the server.
 */
package network

import android.content.Intent
import android.text.TextUtils
import app.ads.getString
import app.ads.putStringNow
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.FragmentqActivityd
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /** The API server; the system property "topx.api" points it elsewhere, as runs here do. */
    val baseUrl: String = System.getProperty("topx.api", "https://api.service.example/")

    /**
     * Assigned once in the init block below, so the whole client is built on the object's first
     * use.
     */
    val retrofit: Retrofit
    init {
        val builder = OkHttpClient.Builder()

        // The platform's trusted certificates check the server.
        val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers[0] as X509TrustManager

        var sslContext: SSLContext? = null

        try {

            sslContext = SSLContext.getInstance("TLS")

            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())

        } catch (e: Exception) {

            e.printStackTrace()
        }

        builder.sslSocketFactory(sslContext!!.socketFactory, trustManager)

        // Added first, so the headers are already on the request that BodyTrimInterceptor and the
        // logger pass on.
        builder.interceptors().add(HeaderInterceptor())

        builder.interceptors().add(BodyTrimInterceptor())

        val loggin = HttpLoggingInterceptor()

        // BASIC logs only the request and response lines, not headers or bodies, so the added
        // header values stay out of the log.
        loggin.setLevel(HttpLoggingInterceptor.Level.BASIC)

        builder.interceptors().add(loggin)

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * Every emission is cast to retrofit2 Response, so the Observable must come from an ApiService
     * call. With a null callback the request still runs, but its result is dropped.
     */
    @JvmStatic
    fun subscribe(observable: Observable<*>, c: ResponseCallback?) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val tResponse = response as Response<*>
                if (c == null) {
                    return@subscribe
                }
                // A success with a null body falls through to the failure branch, as does any
                // non-2xx code.
                if (tResponse.isSuccessful && tResponse.body() != null) {
                    c!!.onSuccess(tResponse.body())
                    // The token from the response header is stored only while none is saved, so
                    // later responses never replace it. Only the 401 branch below clears it.
                    if (TextUtils.isEmpty(getString("token"))) {
                        putStringNow("token", tResponse.headers().get("token"))
                    }
                } else {
                    // When errorBody() is null, concatenating it with an empty string gives the
                    // text "null" rather than a null message.
                    c!!.onFailure(Throwable(tResponse.errorBody()?.string() + ""))
                    // After onFailure, a 401 empties the rejected token, so that the next login
                    // stores its own, and opens FragmentqActivityd. NEW_TASK is required because
                    // the start comes from the application context, not an activity.
                    if (tResponse.code() == 401) {
                        putStringNow("token", "")
                        var appInstance=TopyApplicationk.appInstance
                        appInstance.startActivity(
                            Intent(
                                appInstance,
                                FragmentqActivityd::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }

            }) {
                // Transport errors such as I/O failures arrive here instead, so they skip the
                // token and 401 handling.
                throwable -> c?.onFailure(throwable)
        }
    }



    /**
     * Creates a new ApiService proxy on each call; every proxy shares the one client.
     */
    @JvmStatic
    fun headerApi(): ApiService {
        return retrofit.create(ApiService::class.java)
    }

}
