/*
 * Builds a GameListAdapter over the top games using item_top_game_list rows and sets it on the
 * activity's gameList. A GameItemClickHandler on that adapter opens the tapped game, and null data
 * leaves the list with a null adapter.
 */
package app.handler

import app.adapter.GameListAdapter
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.TopGamesResponse
import com.pridalia.playx.topx.ui.StringrGameoFilej
import network.ResponseCallback

class TopGameHandler(private val activity: StringrGameoFilej) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val response = result as TopGamesResponse
        val adapter = if (response.data != null) GameListAdapter(activity, response.data!!, R.layout.item_top_game_list) else null
        activity.gameList!!.setAdapter(adapter)

        if (adapter != null) {
            adapter.listener = GameItemClickHandler(response, activity)
        }
    }

    override fun onError(e: Throwable?) {
    }
}
