/*
 * Turns a click in a letter group's country list into a CountrySelectedEvent carrying that
 * country's dial code, posted on the default EventBus.
 */
package app.adapter

import com.pridalia.playx.topx.model.CountriesResponse
import com.pridalia.playx.topx.model.CountrySelectedEvent
import org.greenrobot.eventbus.EventBus

class CountrySelectHandler(val data: CountriesResponse.DataData?) : BaseListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        EventBus.getDefault().post(data?.countries!![position]?.let { CountrySelectedEvent(it.dialCode) })
    }
}
