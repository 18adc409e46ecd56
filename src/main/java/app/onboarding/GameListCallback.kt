/*
 * Receives the all-games response for GameTabFragment and builds a new list adapter from its "All"
 * entry together with the host's top games. Errors only add a line to the shared channel text.
 */
package app.onboarding

class GameListCallback(private val host: GameTabFragment) : network.ResponseCallback {
    override fun onSuccess(o: Any?) {
        val model = o as com.pridalia.playx.topx.model.AllGameInfo
        // While interstitialPending is set, each outcome is appended to TopyApplicationk.channel as
        // a line of text.
        if (com.pridalia.playx.topx.app.TopyApplicationk.interstitialPending) {
            com.pridalia.playx.topx.app.TopyApplicationk.channel += "OnSuccess\n"
        }
        if (model.data["All"] != null) {
            // The adapter is given topGames as it stands at this moment. loadTopGames starts this
            // request only after the top-games call has finished, so that list is already set.
            host.gameRecyclerView!!.adapter = app.adapter.HomeAdapter(
                host.context!!,
                model.data["All"] as List<com.pridalia.playx.topx.model.GameDetailModel>,
                host.topGames
            )
        }
    }

    override fun onError(throwable: Throwable) {
        if (com.pridalia.playx.topx.app.TopyApplicationk.interstitialPending) {
            com.pridalia.playx.topx.app.TopyApplicationk.channel += throwable.toString() + "\n"
        }
    }
}
