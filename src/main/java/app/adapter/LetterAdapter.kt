/*
 * Shows countries grouped by letter: each row has the letter title and a nested list of that
 * group's countries, whose clicks are sent through CountrySelectHandler.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.CountriesResponse

class LetterAdapter(val context: Context, list: List<CountriesResponse.DataData?>) : BaseListAdapter<CountriesResponse.DataData?>(list, R.layout.item_letter) {

    override fun bindItem(itemView: View, item: CountriesResponse.DataData?) {
        itemView.findViewById<TextView>(R.id.country_title).text = item?.letter
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)

        // A group without a country list gets a null adapter, which leaves the nested RecyclerView
        // empty.
        val adapter = item?.countries?.let { CountryAdapter(context, it) }
        recyclerView.setAdapter(adapter)
        adapter?.listener = CountrySelectHandler(item)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

    }
}
