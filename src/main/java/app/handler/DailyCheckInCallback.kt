/*
 * Serves two callback styles: as an OkHttp Callback it only closes the response, and as a
 * ResponseCallback it stores a DailyCheckInResponse with code 0 in TopyApplicationk.detailModel.
 */
package app.handler

import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.DailyCheckInResponse
import network.ResponseCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class DailyCheckInCallback : Callback, ResponseCallback {
    override fun onFailure(call: Call, e: IOException) {

    }

    override fun onResponse(call: Call, response: Response) {
        // Closing the response releases the connection, and the body is never read.
        response.close()
    }

    override fun onSuccess(response: Any?) {
        val model = response as DailyCheckInResponse

        try {
            if (model.code == 0) {
                TopyApplicationk.detailModel = model
            }
        } catch (ignored: Exception) {

        }
    }

    override fun onFailure(error: Throwable) {

    }

}
