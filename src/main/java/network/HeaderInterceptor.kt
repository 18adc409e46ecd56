/*
 * Gathers stored attribution values, device and locale details and a per-request id into a map.
 * The map is serialized with Gson and sent through ApiUtils.encrypt as the single "hscnayy"
 * header, next to a plain pkg_name header. Most values come from getString lookups; the
 * advertising id is fetched from Play services only while none is cached under "gaid". When calls
 * go through ApiClient.subscribe, this runs on an IO thread, which matters because
 * AdvertisingIdClient blocks and must stay off the main thread.
 */
package network

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.ads.getString
import app.ads.putStringNow
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.gson.Gson
import com.pridalia.playx.topx.app.TopyApplicationk
import java.io.IOException
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import util.ApiUtils

class HeaderInterceptor : Interceptor{

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val map = HashMap<String, String>()

        //site_id
        val site_id = getString("site_id")
        // Each stored value is forced non-null with !!. If getString returns null for any of these
        // keys, the request throws here and is never sent.
        map["site_id"] = site_id!!

        //token
        val token = getString("token")
        map["token"] = token!!

        //包名
        val pkgname = "com.pridalia.playx.topx"
        map["pkg_name"] = pkgname

        //app版本号
        val app_version = "1.1.0"
        map["appv"] = app_version

        //userCode
        val userCode = getString("user_code")
        map["userCode"] =  userCode!!

        //请求唯一Id
        val reqId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
        map["reqId"] = reqId

        //语言
        val language = Locale.getDefault().language
        map["language"] = language

        //did
        var did = Settings.Secure.getString(TopyApplicationk.appInstance.contentResolver, Settings.Secure.ANDROID_ID)
        map["did"] = did


        //osv
        val osv = Build.VERSION.RELEASE
        map["osv"] = osv

        //gaid
        var gaid: String? = ""
        // A stored non-empty gaid skips the Play services call. Only a non-empty fetched id is
        // saved, so a failed lookup is tried again on the next request.
        if (!TextUtils.isEmpty(getString("gaid"))) {
            gaid = getString("gaid")
        } else {
            var adInfo: AdvertisingIdClient.Info? = null
            // Any of the three caught failures leaves adInfo null, so gaid becomes empty instead
            // of failing the request.
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(TopyApplicationk.appInstance)
            } catch (e: IOException) {
            } catch (e: GooglePlayServicesNotAvailableException) {
            } catch (e: GooglePlayServicesRepairableException) {
            }
            gaid = if (adInfo != null) adInfo.id.toString() else ""
            if (!TextUtils.isEmpty(gaid)) {
                putStringNow("gaid", gaid)
            }
        }
        map["gaid"] = gaid!!


        //os
        val os = "1"// android 1
        map["os"] = os

        //country
        val country = ""
        map["country"] = country

        //Campaign
        val campaign = getString("campaign")
        map["campaign"] = campaign!!

        //adgroup
        val adgroup = getString("roup_just")
        map["adgroup"] = adgroup!!

        //Install Referrer
        val fb_install_referrer =getString("fb_install_referrer")
        map["fb_install_referrer"] = fb_install_referrer!!

        //Creative
        val creative = getString("Coup_just")
        map["creative"] = creative!!

        //ua
        val ua = getString("=sjds")
        map["ua"] = ua!!

        //机型
        val device_mode = Build.BRAND
        map["device_mode"] = device_mode

        // HashMap keeps no fixed key order, so the field order in this JSON is not fixed either.
        var json = Gson().toJson(map)

        var request = chain.request()
        // The headers go on a new request built from the original; the chain's own request object
        // is left as it was.
        return chain.proceed(
            request.newBuilder()
                .addHeader("pkg_name","com.pridalia.playx.topx")
                .addHeader("hscnayy",ApiUtils.encrypt(json))
                .build()
        )
    }

}
