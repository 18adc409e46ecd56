/*
 * Lets the user pick a country, taking the list from the local countries table. If that table is
 * empty, the list is requested from the area-code endpoint with a RegionHandler. The search box
 * filters countries by name into the shared countries list that backs the search list. While the
 * box is empty, the letter list is shown instead. Tapping a search result posts a
 * CountrySelectedEvent with the country's dial code. This activity subscribes to that event and
 * finishes when it arrives, so it stays registered with EventBus from onCreate until onDestroy.
 */
package com.pridalia.playx.topx.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.CountryAdapter
import app.adapter.LetterAdapter
import app.handler.AdActivity
import app.handler.RegionHandler
import app.tracking.AppDatabase
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.dao.CountriesModelDao
import com.pridalia.playx.topx.model.CountriesResponse
import com.pridalia.playx.topx.model.CountriesModel
import com.pridalia.playx.topx.model.CountrySelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import util.ApiUtils

class ViewlRegionzApih : AdActivity() {
    var adapter: CountryAdapter? = null
    var countriesDao: CountriesModelDao? = null

    /**
     * Starts empty and is filled only by RegionSearchWatcher, so the search list has no rows until
     * the user types. The adapter holds this same list, which is why the watcher changes it in
     * place and then calls notifyDataSetChanged.
     */
    val countries: ArrayList<CountriesModel?> = ArrayList()
    var letterList: RecyclerView? = null
    var searchList: RecyclerView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_region)
        setTitle(R.string.region)

        // Registration must happen before any CountrySelectedEvent is posted, or getEvent would
        // not see the event and the screen would not close. onDestroy undoes it.
        EventBus.getDefault().register(this)

        letterList = findViewById(R.id.letterList);
        searchList = findViewById(R.id.searchList);

        val regionSearch = findViewById<EditText>(R.id.regionSearch);
        regionSearch.addTextChangedListener(RegionSearchWatcher(regionSearch, this));

        countriesDao = AppDatabase.instance.countriesModelDao;
        // If the table has rows, the letter list is built from them straight away. Otherwise the
        // network request is made and the letter list is not built here.
        val list = countriesDao?.loadAll();
        if (list == null || list.isEmpty()) {
            val call = ApiClient.headerApi().get(ApiUtils.buildUrl("api/app/mobile/area/code"))
            ApiClient.subscribe(call, RegionHandler(this));
        } else {
            loadLetters();
        }

        adapter = CountryAdapter(this, countries);
        searchList?.adapter = adapter;
        adapter!!.listener = object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position indexes the current search results, because countries holds the latest
                // query's rows.
                EventBus.getDefault().post(countries[position]?.dialCode?.let { CountrySelectedEvent(it) });
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class RegionSearchWatcher(
        val editText: EditText,
        val activity: ViewlRegionzApih
    ) :
        TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable) {
            // Each edit runs a new query, so the results always match the full current text and do
            // not narrow down earlier results.
            if (!TextUtils.isEmpty(editText.text.toString())) {

                // Wrapping the text in % on both sides matches names that contain it anywhere.
                val list = activity.countriesDao!!.queryBuilder()
                    .where(CountriesModelDao.Properties.Name.like("%" + editText.text + "%"))
                    .list()

                activity.countries.clear();
                activity.countries.addAll(list);
                activity.adapter!!.notifyDataSetChanged();

                if (activity.letterList != null) {
                    activity.letterList!!.visibility = View.GONE;
                }
                if (activity.searchList != null) {
                    activity.searchList!!.visibility = View.VISIBLE;
                }
            } else {
                // Clearing the box only swaps which list is visible and leaves the last search
                // results in countries.
                if (activity.searchList != null) {
                    activity.searchList!!.visibility = View.GONE;
                }
                if (activity.letterList != null) {
                    activity.letterList!!.visibility = View.VISIBLE;
                }
            }
        }
    }

    fun loadLetters() {
        val dataList = ArrayList<CountriesResponse.DataData>();
        // Builds one group for each letter from a to z. For example, i = 2 gives "c", which is
        // queried as Name LIKE "c%". SQLite's LIKE ignores ASCII case by default, so names
        // starting with C match. A letter with no countries still gets a group, with an empty
        // list.
        for (i in 0..25) {
            val letter = ('a'.code + i).toChar().toString();
            val data = CountriesResponse.DataData();
            val list = countriesDao!!.queryBuilder()
                .where(CountriesModelDao.Properties.Name.like("$letter%")).list();
            data.countries = list;
            data.letter = letter;
            dataList.add(data);
        }
        val adapter2 = LetterAdapter(this, dataList);
        letterList!!.adapter = adapter2;
    }


    /**
     * Runs on the main thread for any CountrySelectedEvent posted while this activity is
     * registered, including the one from the search list click, and closes the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: CountrySelectedEvent?) {
        finish()
    }

    companion object {
        const val defaultIndex = 0
    }
}
