package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.ConstantModel

class LetterAdapter(val context: Context, list: MutableList<ConstantModel.Data?>) : BaseListAdapter<ConstantModel.Data?>(list, R.layout.item_letter) {

    override fun bindItem(itemView: View, item: ConstantModel.Data?) {
        itemView.findViewById<TextView>(R.id.country_title).text = item?.letter
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)

        // A nested CountryAdapter is built on every bind. With no countries the adapter is null,
        // so the inner list is emptied.
        val adapter = item?.countries?.let { CountryAdapter(context, it) }
        recyclerView.setAdapter(adapter)
        // Assigned after setAdapter; BaseListAdapter reads listener only on click, so this order
        // works.
        adapter?.listener = CountrySelectHandler(item)
        recyclerView.addItemDecoration(androidx.recyclerview.widget.l_2(context))

    }
}
