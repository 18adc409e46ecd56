/*
 * On a reply with code 0, inserts each returned country whose id is not yet in the activity's
 * countriesDao, then calls loadLetters on the activity. Other codes and errors do nothing.
 */
package app.handler

import com.pridalia.playx.topx.model.CountriesResponse
import com.pridalia.playx.topx.ui.ViewlRegionzApih
import network.ResponseCallback

class RegionHandler(private val activity: ViewlRegionzApih) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as CountriesResponse
        if (model.code == null || model.code != 0) {
            return
        }

        // The load-then-insert check skips ids already stored, so a repeated reply adds no
        // duplicate rows.
        for (country in model.data?.countries!!) {
            if (activity.countriesDao!!.load(country?.id) == null) {
                activity.countriesDao!!.insert(country)
            }
        }

        val selectedIndex = ViewlRegionzApih.defaultIndex
        activity.loadLetters()
    }

    override fun onError(e: Throwable?) {
    }
}
