/*
 * The played list is read once in onCreate, and the same list object backs both the adapter and
 * the click listener, so a tapped position indexes the row the user saw. Rows added later appear
 * only after the activity is recreated.
 */
package com.pridalia.playx.topx.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pridalia.playx.topx.R
import app.adapter.BaseListAdapter
import app.adapter.GameListAdapter
import app.handler.AdActivity
import com.pridalia.playx.topx.ui.FilegDetailqReportm
import app.tracking.AppDatabase

/**
 * Lists played games from the local database and reopens them in FilegDetailqReportm.
 */
class PlayedGamesActivity : AdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f_videorefresh)
        setTitle(R.string.label_game_you_played)
        val recyclerView = findViewById<RecyclerView>(R.id.played_game_list)
        val list = AppDatabase.instance.gameDetailModelDao.loadAll()
        val adapter = GameListAdapter(this,list,R.layout.f_rewardgame_ad)
        recyclerView.adapter=adapter
        adapter.listener = object : BaseListAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                val model = list[position]
                val intent = Intent(this@PlayedGamesActivity,FilegDetailqReportm::class.java)
                // Both the stored URL and the row id are passed, so FilegDetailqReportm gets
                // "game_id" from here but not when it is opened from HomeWebActivity.
                intent.putExtra("game_url",model.gameUrl)
                intent.putExtra("game_id",model.id)
                startActivity(intent)
            }
        }
    }
}
