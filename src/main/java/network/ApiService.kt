/*
 * Retrofit turns this interface into HTTP calls, and every method is a POST whose @Url argument
 * replaces the base URL for that call. Each result is an Observable of Response, so any HTTP
 * status, 4xx and 5xx included, arrives as a value whose body the caller checks, while only
 * transport failures reach onError. Request bodies are sent exactly as passed in, so the caller
 * builds them already encrypted, as ApiUtils.encodeMap does.
 */
package network

import com.google.gson.JsonObject
import com.pridalia.playx.topx.model.AllGameInfo
import com.pridalia.playx.topx.model.AppConfigResponse
import com.pridalia.playx.topx.model.WalletDetailResponse
import com.pridalia.playx.topx.model.OnlineLinkResponse
import com.pridalia.playx.topx.model.CashOutHistoryResponse
import com.pridalia.playx.topx.model.CoinHistoryResponse
import com.pridalia.playx.topx.model.CoinListResponse
import com.pridalia.playx.topx.model.CoinResultResponse
import com.pridalia.playx.topx.model.LoginModel
import com.pridalia.playx.topx.model.OkspinLinkResponse
import com.pridalia.playx.topx.model.CountriesResponse
import com.pridalia.playx.topx.model.DailyCheckInResponse
import com.pridalia.playx.topx.model.NormalModel
import com.pridalia.playx.topx.model.AppnextGameResponse
import com.pridalia.playx.topx.model.RewardTaskResponse
import com.pridalia.playx.topx.model.OfferCoinResponse
import com.pridalia.playx.topx.model.InviteHistoryResponse
import com.pridalia.playx.topx.model.TopGamesResponse
import com.pridalia.playx.topx.model.SubTaskPageResponse
import com.pridalia.playx.topx.model.WithdrawResponse
import com.pridalia.playx.topx.model.NotificationResponse
import com.pridalia.playx.topx.model.SubTaskListResponse
import com.pridalia.playx.topx.model.TaskListResponse
import com.pridalia.playx.topx.model.WithdrawConfigModel
import com.pridalia.playx.topx.model.UpgradeResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The API server's endpoints. Each takes the URL that ApiUtils.buildUrl makes of its path.
 */
interface ApiService {
    /**
     * The body carries the login fields in whatever form the caller built; encodeMap in ApiUtils
     * gives the encrypted JSON form.
     */
    @POST fun login(@Url url: String, @Body body: RequestBody): Observable<Response<LoginModel>>
    @POST fun personalConfig(@Url url: String): Observable<Response<AppConfigResponse>>
    @POST fun taskReward(@Url url: String): Observable<Response<SubTaskListResponse>>
    @POST fun rewardTasks(@Url url: String): Observable<Response<RewardTaskResponse>>
    @POST fun taskList(@Url url: String, @Body body: RequestBody): Observable<Response<TaskListResponse>>
    @POST fun submitTask(@Url url: String, @Body body: RequestBody): Observable<Response<SubTaskPageResponse>>
    @POST fun dailySeries(@Url url: String): Observable<Response<DailyCheckInResponse>>
    /**
     * A generic call for any path whose answer is read as NormalModel, the same type that logout,
     * deleteUser and reportTimeline use.
     */
    @POST fun post(@Url url: String): Observable<Response<NormalModel>>
    @POST fun logout(@Url url: String): Observable<Response<NormalModel>>
    @POST fun deleteUser(@Url url: String): Observable<Response<NormalModel>>
    @POST fun getInviteeList(@Url url: String): Observable<Response<InviteHistoryResponse>>
    @POST fun upgrade(@Url url: String): Observable<Response<UpgradeResponse>>
    /**
     * The answer stays a raw JsonObject rather than a model, and LockScreenHandler checks its code
     * and data fields itself before parsing data into LockData.
     */
    @POST fun lockScreen(@Url url: String): Observable<Response<JsonObject>>
    /**
     * Despite its name, this is a POST like the rest, and its reply is read as CountriesResponse.
     */
    @POST fun get(@Url url: String): Observable<Response<CountriesResponse>>
    @POST fun reportTimeline(@Url url: String, @Body body: RequestBody): Observable<Response<NormalModel>>
    @POST fun onlineLink(@Url url: String): Observable<Response<OnlineLinkResponse>>
    @POST fun appnextGame(@Url url: String): Observable<Response<AppnextGameResponse>>
    @POST fun getTopGames(@Url url: String): Observable<Response<TopGamesResponse>>
    @POST fun getAllGames(@Url url: String): Observable<Response<AllGameInfo>>
    @POST fun toReport(
        @Url url: String, @Query("gameId") gameId: Int, @Query(value = "gameUrl", encoded = true) gameUrl: String
    ): Observable<Response<CoinResultResponse>>
    /**
     * This overload differs from the one above only by the extra sig query parameter, and it reads
     * the answer as NormalModel instead of CoinResultResponse.
     */
    @POST fun toReport(
        @Url url: String, @Query("gameId") gameId: Int, @Query("sig") reportType: Int,
        @Query(value = "gameUrl", encoded = true) gameUrl: String
    ): Observable<Response<NormalModel>>
    @POST fun appnextH5Link(@Url url: String): Observable<Response<NotificationResponse>>
    @POST fun okspinH5Link(@Url url: String): Observable<Response<OkspinLinkResponse>>
    /**
     * WalletDetailHandler keeps this answer only when its code is 0.
     */
    @POST fun walletDetail(@Url url: String): Observable<Response<WalletDetailResponse>>
    @POST fun dailyCoinGain(@Url url: String): Observable<Response<CoinListResponse>>
    @POST fun getCoinGainHistory(@Url url: String): Observable<Response<CoinHistoryResponse>>
    @POST fun completeOfferCoin(@Url url: String): Observable<Response<OfferCoinResponse>>
    @POST fun cashWithdrawConfig(@Url url: String): Observable<Response<WithdrawConfigModel>>
    @POST fun getWithdrawHistory(@Url url: String): Observable<Response<CashOutHistoryResponse>>
    /**
     * The answer's status comes back as text, read through WithdrawResponse.ResultData.
     */
    @POST fun withdraw(@Url url: String, @Body body: RequestBody): Observable<Response<WithdrawResponse>>
}
