/*
 * Declares session-bound Retrofit calls of the dispatch web service: member stars, canned
 * messages, password check and reset, notices, and ride-sharing recommendations and favorites.
 * Every call except reSetPwd carries the DispatchToken header as an argument. Each returns the raw
 * Response, leaving the caller to check the status and a possibly null body.
 */
package tw.com.v8.twtaxidriver.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.CannedMessageEditRequest
import tw.com.v8.twtaxidriver.model.CannedMessageRequest
import tw.com.v8.twtaxidriver.model.CannedMessageResponse
import tw.com.v8.twtaxidriver.model.CheckPasswordRequest
import tw.com.v8.twtaxidriver.model.CheckPasswordResponse
import tw.com.v8.twtaxidriver.model.GetMemStarResponse
import tw.com.v8.twtaxidriver.model.NoticeApiResponse
import tw.com.v8.twtaxidriver.model.ReSetPwdRequest
import tw.com.v8.twtaxidriver.model.TaxiCheckInfo
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteCommonResponse
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteDeleteRequest
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryRequest
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryResponse
import tw.com.v8.twtaxidriver.model.ridesharing.DriverRecommendRequest
import tw.com.v8.twtaxidriver.model.ridesharing.DriverRecommendResponse

interface DispatchWebApi {

    /**
     * The only GET here: memberId is URL-encoded into the query string, as in ?memberId=123,
     * because a GET carries no body.
     */
    @GET("/api/DriverInfo/GetMemStar")
    suspend fun getMemStar(
        @Query("memberId") memberId: String,
        @Header("DispatchToken") token: String
    ): Response<GetMemStarResponse>

    @POST("/api/CannedMessage/Get")
    suspend fun getCannedMessage(
        @Body body: CannedMessageRequest,
        @Header("DispatchToken") token: String
    ): Response<CannedMessageResponse>

    /**
     * Returns only the generic BaseModResponse, so the caller gets no message list back;
     * getCannedMessage is the call that returns one.
     */
    @POST("/api/CannedMessage/Modify")
    suspend fun modifyConnedMessage(
        @Body body: CannedMessageEditRequest,
        @Header("DispatchToken") token: String
    ): Response<BaseModResponse>

    // 重設密碼
    @POST("api/Password/Reset")
    suspend fun reSetPwd(
        @Body body: ReSetPwdRequest
    ): Response<BaseModResponse>

    @POST("/api/Password/CheckPassword")
    suspend fun checkPassword(
        @Body body: CheckPasswordRequest,
        @Header("DispatchToken") token: String
    ): Response<CheckPasswordResponse>

    /**
     * Sends a TaxiCheckInfo as the query body rather than a notice-specific request type.
     */
    @POST("/api/Notice/GetNotice")
    suspend fun getNoticeList(
        @Body body: TaxiCheckInfo,
        @Header("DispatchToken") token: String
    ): Response<NoticeApiResponse>

    /**
     * These four ride-sharing calls take the token first and the body second. Retrofit binds
     * parameters by annotation, so the order matters only to callers passing arguments by
     * position.
     */
    @POST("/api/Ridesharing/DriverRecommend")
    suspend fun postDriverRecommend(
        @Header("DispatchToken") token: String,
        @Body request: DriverRecommendRequest
    ): Response<DriverRecommendResponse>

    @POST("/api/Ridesharing/DriverFavoriteQuery")
    suspend fun postDriverFavoriteQuery(
        @Header("DispatchToken") token: String,
        @Body request: DriverFavoriteQueryRequest
    ): Response<DriverFavoriteQueryResponse>

    /**
     * Modify and delete share DriverFavoriteCommonResponse; a refreshed favorite list comes only
     * from postDriverFavoriteQuery.
     */
    @POST("/api/Ridesharing/DriverFavoriteModify")
    suspend fun postDriverFavoriteModify(
        @Header("DispatchToken") token: String,
        @Body request: DriverFavoriteModifyRequest
    ): Response<DriverFavoriteCommonResponse>

    @POST("/api/Ridesharing/DriverFavoriteDelete")
    suspend fun postDriverFavoriteDelete(
        @Header("DispatchToken") token: String,
        @Body request: DriverFavoriteDeleteRequest
    ): Response<DriverFavoriteCommonResponse>

}
