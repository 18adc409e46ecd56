/*
 * Sets up the top-games screen and asks the server for its data. The request to api/game/top is
 * subscribed with a TopGameHandler that receives this activity.
 */
package com.pridalia.playx.topx.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.handler.AdActivity
import app.handler.TopGameHandler
import util.ApiUtils
import com.pridalia.playx.topx.R
import io.reactivex.rxjava3.core.Observable
import network.ApiClient

class StringrGameoFilej : AdActivity() {
    var gameList: RecyclerView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_top_game)

        setTitle(R.string.str_top_game)

        // gameList is assigned before the subscription is made.
        gameList = findViewById(R.id.top_game_list)

        val observable: Observable<*> =
            ApiClient
                .headerApi().getTopGames(
                    ApiUtils.enCodeUrl("api/game/top"),
                )
        ApiClient.subscribe(observable, TopGameHandler(this))
    }
}
