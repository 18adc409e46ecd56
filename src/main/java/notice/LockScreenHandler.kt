package notice

import app.tracking.AppDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pridalia.playx.topx.model.LockData
import network.ResponseCallback
import util.DensityUtils

/**
 * Stores the lock-screen notice of a code 0 answer, marked with today's date, in place of the one
 * stored before.
 */
class LockScreenHandler : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val json = result as JsonObject
        if (json.get("code")?.asInt != 0 || json.get("data")?.isJsonObject != true) return
        val data = Gson().fromJson(json.get("data"), LockData::class.java)
        data.today = DensityUtils.today()
        val dao = AppDatabase.instance.lockDataDao
        dao.deleteAll()
        dao.insert(data)
    }
}
