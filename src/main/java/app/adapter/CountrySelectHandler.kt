package app.adapter

import com.pridalia.playx.topx.model.ConstantModel
import com.pridalia.playx.topx.model.CountrySelectedEvent

class CountrySelectHandler(val data: ConstantModel.Data?) : BaseListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        // The position must index data.countries, the list CountryAdapter shows for this letter.
        j9.c_2.b().f(data?.countries!![position]?.let { CountrySelectedEvent(it.dialCode) })
    }
}
