/*
 * Turns an invitee history response into screen state. It switches between the empty view and the
 * list, sums each invitee's asset, and writes the invitee count, the currency-prefixed total and a
 * new InviteeAdapter to the activity's views.
 */
package app.handler

import android.view.View
import app.adapter.InviteeAdapter
import com.pridalia.playx.topx.model.InviteHistoryResponse
import com.pridalia.playx.topx.ui.LoginvHistorynApiz
import network.ResponseCallback

/**
 * Fills the invitee screen from an InviteHistoryResponse. The activity's views must be bound before a
 * response arrives.
 */
class InviteeListCallback(private val activity: LoginvHistorynApiz) : ResponseCallback {

    var invitees: List<InviteHistoryResponse.DetailData?>? = null

    override fun onSuccess(response: Any?) {
        val model = response as InviteHistoryResponse?

        invitees = model?.data

        // Exactly one of emptyView and recyclerView is left visible.
        if (invitees!!.isEmpty()) {
            this.activity.emptyView!!.visibility = View.VISIBLE
            this.activity.recyclerView!!.visibility = View.GONE
        } else {
            this.activity.emptyView!!.visibility = View.GONE
            this.activity.recyclerView!!.visibility = View.VISIBLE
        }

        var totalPrize = 0
        var currency = ""

        invitees!!.forEach {
            // Each asset is parsed as a decimal integer; for example, assets "5" and "10" with
            // currency "USD" give the title "USD 15".
            val value = Integer.valueOf(it?.asset)
            totalPrize += value
            // Each entry overwrites currency, so the last invitee's currency labels the total.
            currency = it?.currency!!
        }

        this.activity.countView!!.text = invitees!!.size.toString()

        this.activity.titleView!!.text = currency + " " + totalPrize

        this.activity.recyclerView!!.adapter = InviteeAdapter(this.activity, invitees!!)
    }

    override fun onFailure(error: Throwable) {

    }
}
