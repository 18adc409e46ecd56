package network

import com.google.gson.JsonObject
import com.pridalia.playx.topx.model.AllGameInfo
import com.pridalia.playx.topx.model.AppConfigResponse
import com.pridalia.playx.topx.model.BeancModell
import com.pridalia.playx.topx.model.BeannGamemDaof
import com.pridalia.playx.topx.model.CashOutHistoryResponse
import com.pridalia.playx.topx.model.CoinHistoryResponse
import com.pridalia.playx.topx.model.CoinListResponse
import com.pridalia.playx.topx.model.CoinResultResponse
import com.pridalia.playx.topx.model.CoinzModelw
import com.pridalia.playx.topx.model.ConstanthModelt
import com.pridalia.playx.topx.model.ConstantoModelm
import com.pridalia.playx.topx.model.DetailgCheckqGoldaModelr
import com.pridalia.playx.topx.model.FeedbackeModelg
import com.pridalia.playx.topx.model.FeedbackwModela
import com.pridalia.playx.topx.model.FilluModeln
import com.pridalia.playx.topx.model.InterceptorqCoinxWithdrawx
import com.pridalia.playx.topx.model.InviteHistoryResponse
import com.pridalia.playx.topx.model.InviteepGamerLogoutp
import com.pridalia.playx.topx.model.LightyTaskxPagerz
import com.pridalia.playx.topx.model.LoadinghModelk
import com.pridalia.playx.topx.model.NotificationResponse
import com.pridalia.playx.topx.model.SubTaskListResponse
import com.pridalia.playx.topx.model.TaskListResponse
import com.pridalia.playx.topx.model.TwodConfigwWalletc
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
interface HeadertApij {
    @POST fun login(@Url url: String, @Body body: RequestBody): Observable<Response<CoinzModelw>>
    @POST fun personalConfig(@Url url: String): Observable<Response<AppConfigResponse>>
    @POST fun taskReward(@Url url: String): Observable<Response<SubTaskListResponse>>
    @POST fun rewardTasks(@Url url: String): Observable<Response<FilluModeln>>
    @POST fun taskList(@Url url: String, @Body body: RequestBody): Observable<Response<TaskListResponse>>
    @POST fun submitTask(@Url url: String, @Body body: RequestBody): Observable<Response<LightyTaskxPagerz>>
    @POST fun dailySeries(@Url url: String): Observable<Response<DetailgCheckqGoldaModelr>>
    @POST fun post(@Url url: String): Observable<Response<FeedbackeModelg>>
    @POST fun logout(@Url url: String): Observable<Response<FeedbackeModelg>>
    @POST fun deleteUser(@Url url: String): Observable<Response<FeedbackeModelg>>
    @POST fun getInviteeList(@Url url: String): Observable<Response<InviteHistoryResponse>>
    @POST fun upgrade(@Url url: String): Observable<Response<UpgradeResponse>>
    @POST fun lockScreen(@Url url: String): Observable<Response<JsonObject>>
    @POST fun get(@Url url: String): Observable<Response<ConstantoModelm>>
    @POST fun reportTimeline(@Url url: String, @Body body: RequestBody): Observable<Response<FeedbackeModelg>>
    @POST fun onlineLink(@Url url: String): Observable<Response<BeannGamemDaof>>
    @POST fun appnextGame(@Url url: String): Observable<Response<FeedbackwModela>>
    @POST fun getTopGames(@Url url: String): Observable<Response<InviteepGamerLogoutp>>
    @POST fun getAllGames(@Url url: String): Observable<Response<AllGameInfo>>
    @POST fun toReport(
        @Url url: String, @Query("gameId") gameId: Int, @Query(value = "gameUrl", encoded = true) gameUrl: String
    ): Observable<Response<CoinResultResponse>>
    @POST fun toReport(
        @Url url: String, @Query("gameId") gameId: Int, @Query("sig") reportType: Int,
        @Query(value = "gameUrl", encoded = true) gameUrl: String
    ): Observable<Response<FeedbackeModelg>>
    @POST fun appnextH5Link(@Url url: String): Observable<Response<NotificationResponse>>
    @POST fun okspinH5Link(@Url url: String): Observable<Response<ConstanthModelt>>
    @POST fun walletDetail(@Url url: String): Observable<Response<BeancModell>>
    @POST fun dailyCoinGain(@Url url: String): Observable<Response<CoinListResponse>>
    @POST fun getCoinGainHistory(@Url url: String): Observable<Response<CoinHistoryResponse>>
    @POST fun completeOfferCoin(@Url url: String): Observable<Response<InterceptorqCoinxWithdrawx>>
    @POST fun cashWithdrawConfig(@Url url: String): Observable<Response<TwodConfigwWalletc>>
    @POST fun getWithdrawHistory(@Url url: String): Observable<Response<CashOutHistoryResponse>>
    @POST fun withdraw(@Url url: String, @Body body: RequestBody): Observable<Response<LoadinghModelk>>
}
