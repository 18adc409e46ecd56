/*
 * Click listener for the top-games list that takes the tapped entry from the response given at
 * construction and opens FilegDetailqReportm with its game_url and game_id extras.
 */
package app.handler

import android.content.Intent
import app.adapter.BaseListAdapter
import com.pridalia.playx.topx.model.TopGamesResponse
import com.pridalia.playx.topx.ui.FilegDetailqReportm
import com.pridalia.playx.topx.ui.StringrGameoFilej

class GameItemClickHandler(private val response: TopGamesResponse, private val activity: StringrGameoFilej) : BaseListAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        // position indexes the same data list the adapter was built from, so it stays in range
        // while that list is unchanged.
        val model = response.data!![position]
        val intent = Intent(activity, FilegDetailqReportm::class.java)
        intent.putExtra("game_url", model?.gameUrl)
        intent.putExtra("game_id", model?.id)
        activity.startActivity(intent)
    }
}
