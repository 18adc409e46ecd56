package revenue

import android.util.Log
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdReviewListener

/** The ad SDK's revenue and creative-review listeners: each logs what the SDK reports. */
object AppLovinStarter {
    val revenueListener = MaxAdRevenueListener { ad ->
        Log.i("AdRevenue", "${ad.networkName} ${ad.adUnitId} ${ad.revenue}")
    }

    val reviewListener = MaxAdReviewListener { creativeId, ad ->
        Log.i("AdReview", "${ad.adUnitId} creative $creativeId")
    }
}
