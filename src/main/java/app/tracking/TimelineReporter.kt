package app.tracking

import android.os.Build
import android.provider.Settings
import app.ads.getString
import com.google.gson.Gson
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.TimelineBean
import com.pridalia.playx.topx.model.NormalModel
import io.reactivex.rxjava3.core.Observable
import network.ApiClient
import network.ResponseCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import util.ApiUtils
import java.util.Locale

object TimelineReporter {

    /**
     * Sends a timeline event report to the backend.
     *
     * @param report The report payload containing event details.
     */
    fun reportTimeline(report: TimelineBean) {
        // 1. Populate common attributes
        report.apply {
            user_code = "user_code".getString()
            os = 1
            osv = Build.VERSION.RELEASE
            lang = Locale.getDefault().language
            gaid = "gaid".getString()
            did = Settings.Secure.getString(
                TopyApplicationk.appInstance.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            cctime = System.currentTimeMillis()
            version = 1
        }

        // 2. Serialize and encode the payload
        val rawJson = Gson().toJson(report)
        val encryptedBody = ApiUtils.encode(rawJson)

        // 3. Prepare API service and request body
        val api = ApiClient.headerApi()
        val url = ApiUtils.buildUrl("api/app/time/line/report")
        val mediaType = "application/json;charset=utf-8".toMediaType()
        val requestBody = encryptedBody.toRequestBody(mediaType)

        // 4. Execute the request
        val call = api.reportTimeline(url, requestBody)
        ApiClient.subscribe(call, object : ResponseCallback {
            override fun onSuccess(response: Any?) {
                // Response received; no action needed here
                val result = response as NormalModel
            }

            override fun onError(e: Throwable) {
            }
        })
    }
}
