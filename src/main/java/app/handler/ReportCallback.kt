package app.handler

import com.pridalia.playx.topx.model.CoinResultResponse as SigModel
import com.pridalia.playx.topx.ui.FilegDetailqReportm as ReportActivity
import network.ResponseCallback

class ReportCallback(private val report: ReportActivity) : ResponseCallback {
    override fun onSuccess(t: Any?) {
        val sigMap = t as SigModel?

        if (sigMap != null && sigMap.code == 0) {
            // Only a zero code updates sig; anything else keeps the previous value.
            report.reportType = sigMap.data?.sig!!
        }
    }

    override fun onFailure(throwable: Throwable) {

    }
}
