/*
 * Chooses what the games tab shows each time it resumes. When TopyApplicationk.interstitialPending
 * is set, it shows the native list with a privacy link. Otherwise, if a stored "tab_url" is
 * non-empty, it shows a WebView on that URL. In every other case it shows the native list alone.
 * The native list is filled by two chained requests, top games and then all games, and
 * GameListCallback combines both into the adapter. The views are looked up in onViewCreated and
 * must exist before onResume runs.
 */
package app.onboarding

import app.ads.getString
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.ui.FilegDetailqReportm

class GameTabFragment : WalletFragment() {
    /**
     * Assigned in onCreateView. onResume reads it for the privacy link, which relies on the normal
     * lifecycle order.
     */
    lateinit var gameRootView: android.view.View
    var gameRecyclerView: androidx.recyclerview.widget.RecyclerView? = null
    /**
     * Starts empty and stays empty if the top-games request fails or returns null data. In that
     * case the adapter receives an empty top list.
     */
    var topGames: List<com.pridalia.playx.topx.model.GameDetailModel> = ArrayList()
    var webView: android.webkit.WebView? = null

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        gameRootView = inflater.inflate(R.layout.layout_game, container, false)
        return gameRootView
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameRecyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.game_list)
        webView = view.findViewById<android.webkit.WebView>(R.id.gameWebView)
    }

    override fun onResume() {
        super.onResume()
        if (com.pridalia.playx.topx.app.TopyApplicationk.interstitialPending) {
            // The !! throws if the inflated layout has no tv_privacy view.
            val privacyView = gameRootView.findViewById<android.widget.TextView>(R.id.tv_privacy)!!
            privacyView.setOnClickListener(app.click.ClickRedirect(this, 3))
            gameRecyclerView?.visibility = android.view.View.VISIBLE
            privacyView.visibility = android.view.View.VISIBLE
            webView?.visibility = android.view.View.GONE
            // This runs on every resume, so coming back to the tab reloads both lists and replaces
            // the adapter.
            loadTopGames()
        } else if (!android.text.TextUtils.isEmpty(getString("tab_url"))) {
            gameRecyclerView?.visibility = android.view.View.GONE
            webView?.visibility = android.view.View.VISIBLE
            var webSettings: android.webkit.WebSettings? = webView?.settings
            if (webSettings != null) {
                webSettings.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
                webSettings.domStorageEnabled = true
                webSettings.allowFileAccess = false
                webSettings.allowContentAccess = true
                webSettings.allowFileAccessFromFileURLs = false
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                webSettings.javaScriptEnabled = true
            }
            // The stored value is read a second time here. If it has become null by now, let skips
            // the load and the WebView stays blank.
            getString("tab_url")?.let {
                webView?.loadUrl(it)
            }
            webView?.webViewClient = object : android.webkit.WebViewClient() {
                // Returning true keeps the WebView on the tab page. The requested url, which may
                // be null, travels only as the game_url extra.
                override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                    // Every navigation opens in a separate game screen
                    startActivity(android.content.Intent(activity, FilegDetailqReportm::class.java).apply {
                        putExtra("game_url", url)
                    })
                    return true
                }
            }
        } else {
            gameRecyclerView?.visibility = android.view.View.VISIBLE
            webView?.visibility = android.view.View.GONE
            loadTopGames()
        }
    }

    fun loadTopGames() {
        // Top games are requested first. Both the success and the error path continue to
        // loadAllGames, so a failure here still loads the full list.
        val call = network.ApiClient.headerApi().getTopGames(util.ApiUtils.buildUrl("api/game/top"))
        network.ApiClient.subscribe(call, object : network.ResponseCallback {
            override fun onSuccess(o: Any?) {
                val allGame = o as com.pridalia.playx.topx.model.TopGamesResponse
                if (allGame.data != null) {
                    // The cast is unchecked. A data list of another element type is only noticed
                    // later, when the adapter reads it.
                    topGames = allGame.data as List<com.pridalia.playx.topx.model.GameDetailModel>
                }
                loadAllGames()
            }

            override fun onError(throwable: Throwable) {
                loadAllGames()
            }
        })
    }

    /**
     * GameListCallback reads topGames when it builds the adapter. For that reason this is called
     * only from the top-games callbacks, after that request has ended.
     */
    fun loadAllGames() {
        val call = network.ApiClient.headerApi().getAllGames(util.ApiUtils.buildUrl("api/game/all"))
        network.ApiClient.subscribe(call, GameListCallback(this))
    }

    companion object {
        const val DEFAULT_VALUE2 = 0
    }
}
