/*
 * Discards an OkHttp call's outcome: failures are ignored, and a successful response is only
 * closed so its connection is released.
 */
package app.onboarding

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class EmptyCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
