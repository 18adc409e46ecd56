/*
 * Stores the sig value from a CoinResultResponse with code 0 as the reportType of the
 * FilegDetailqReportm given. A null response, a nonzero code or a failure changes nothing.
 */
package app.handler

import com.pridalia.playx.topx.model.CoinResultResponse
import com.pridalia.playx.topx.ui.FilegDetailqReportm
import network.ResponseCallback

class ReportCallback(private val report: FilegDetailqReportm) : ResponseCallback {
    override fun onSuccess(t: Any?) {
        val sigMap = t as CoinResultResponse?

        if (sigMap != null && sigMap.code == 0) {
            report.reportType = sigMap.data?.sig!!
        }
    }

    override fun onFailure(throwable: Throwable) {

    }
}
