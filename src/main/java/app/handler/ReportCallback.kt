package app.handler

import com.pridalia.playx.topx.model.SigModel
import com.pridalia.playx.topx.ui.ReportActivity
import network.ResponseCallback

class ReportCallback(private val report: ReportActivity) : ResponseCallback {
    override fun onSuccess(t: Any?) {
        val sigMap = t as SigModel?

        if (sigMap != null && sigMap.code == 0) {
            // Only a zero code updates sig; anything else keeps the previous value.
            report.sig = sigMap.data?.sig!!
        }
    }

    override fun onFailure(throwable: Throwable) {

    }
}
