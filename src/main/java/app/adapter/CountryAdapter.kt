/*
 * Lists countries as single-text rows built from the dial code, a space and the name; a null item
 * or field shows as the text null.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.CountriesModel

class CountryAdapter(context: Context, dataList: List<CountriesModel?>) : BaseListAdapter<CountriesModel?>(dataList, R.layout.item_country) {

    override fun bindItem(itemView: View, item: CountriesModel?) {
        itemView.findViewById<TextView>(R.id.tv_phone).text = "${item?.dialCode} ${item?.name}"
    }
}
