/*
 * Drives the home game list: position 0 is a header holding a favorites row read from the local
 * database and a top-games row, and every later position shows one game from items. Tapping any
 * game opens the detail screen with its URL and id as extras. Tapping a top game also stores it as
 * a favorite if its id is not stored yet, appends it to the favorites list and refreshes that row.
 * The header's "more" links open further screens.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AppDatabase
import com.bumptech.glide.Glide
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.GameDetailModel
import com.pridalia.playx.topx.ui.StringrGameoFilej
import ui.ActionClickListener
import com.pridalia.playx.topx.ui.FilegDetailqReportm

class HomeAdapter(@JvmField val context: Context, val items: List<GameDetailModel>, var topGames: List<GameDetailModel?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both lateinit fields are assigned only while position 0 binds, so the header must be bound
     * before either is read.
     */
    lateinit var favorites: MutableList<GameDetailModel?>
    lateinit var favoriteAdapter: GameListAdapter
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (position == 0) {
                holder as HeaderHolder
                // Favorites are reloaded from the database and a new adapter is built on each
                // header bind, so the row reflects entries inserted since the last bind.
                val gameDetailModelDao = AppDatabase.daoSession.gameDetailModelDao
                favorites = gameDetailModelDao.loadAll()
                favoriteAdapter = GameListAdapter(context, favorites, R.layout.item_favorite_game)
                holder.favoriteRecycler.adapter = favoriteAdapter
                favoriteAdapter.listener = object : BaseListAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val model = favorites[position]
                        val intent = Intent(context, FilegDetailqReportm::class.java)
                        intent.putExtra("game_url", model!!.gameUrl)
                        intent.putExtra("game_id", model.id)
                        context.startActivity(intent)
                    }

                }

                val topAdapter = GameDetailAdapter(context, topGames)
                holder.topRecycler.adapter = topAdapter
                topAdapter.listener = object : BaseListAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        val model = topGames[position]

                        val intent = Intent(context, FilegDetailqReportm::class.java)
                        intent.putExtra("game_url", model?.gameUrl)
                        intent.putExtra("game_id", model?.id)
                        context.startActivity(intent)

                        // Only a game whose id is not stored yet is inserted, so repeated taps add
                        // no duplicates; the insert, the in-memory add and the refresh stay
                        // together so the row matches the database.
                        var load = gameDetailModelDao.load(model?.id)
                        if (load == null) {
                            gameDetailModelDao.insert(model)
                            favorites.add(model)
                            favoriteAdapter.notifyDataSetChanged()
                        }

                    }

                }

                holder.favoriteMoreView.setOnClickListener {
                    ActionClickListener(this@HomeAdapter, 2).onClick(it)

                }
                holder.topMoreView.setOnClickListener {
                    context.startActivity(Intent(context, StringrGameoFilej::class.java))

                }
            } else {
                // The header takes position 0, so the list index is position - 1; with 3 games,
                // positions 1 to 3 map to items 0 to 2.
                val model = items[position - 1]
                holder as GameHolder
                holder.nameView.text = model.name
                holder.descView.text = model.shortDescription
                Glide.with(holder.iconView)
                    .load(model.iconUrl)
                    .into(holder.iconView)

                holder.itemView.setOnClickListener {
                    // 跳转到详情
                    val intent = Intent(context, FilegDetailqReportm::class.java)
                    intent.putExtra("game_url", model.gameUrl)
                    intent.putExtra("game_id", model.id)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            // Header with the top and favorite game rows
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_header, parent, false)
            return HeaderHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game, parent, false)
        return GameHolder(view)
    }

    /**
     * One extra row for the header: 3 games give a count of 4.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * Type 1 is the header and type 2 a game row; onCreateViewHolder inflates the header layout
     * only for 1, so these values must stay in step.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 1 else 2

    /**
     * Holds the two nested RecyclerViews and the two "more" links of the header layout.
     */
    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val topRecycler: RecyclerView = itemView.findViewById(R.id.rv_top)
        val favoriteRecycler: RecyclerView = itemView.findViewById(R.id.rv_favorite)
        val favoriteMoreView: TextView = itemView.findViewById(R.id.tv_favorite_more)
        val topMoreView: TextView = itemView.findViewById(R.id.tv_top_more)
    }

    class GameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val descView: TextView = itemView.findViewById(R.id.tv_des)
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    }
}
