/*
 * Adapts DispatchWebApi for notices, canned messages, passwords, member stars, and ride-sharing
 * driver favourites and recommendations. Some methods build the request object from plain
 * arguments, while others forward a request the caller built. Every method returns the retrofit
 * Response without checking it. Callers supply the credentials, and the argument order varies:
 * notice and canned-message calls take sessionId after the data, the favourite and recommend calls
 * take it first, and the password and star calls take a token.
 */
package tw.com.v8.twtaxidriver.repository

import retrofit2.Response

import tw.com.v8.twtaxidriver.api.DispatchWebApi
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.CannedMessage
import tw.com.v8.twtaxidriver.model.CannedMessageEditRequest
import tw.com.v8.twtaxidriver.model.CannedMessageRequest
import tw.com.v8.twtaxidriver.model.CannedMessageResponse
import tw.com.v8.twtaxidriver.model.CheckPasswordRequest
import tw.com.v8.twtaxidriver.model.CheckPasswordResponse
import tw.com.v8.twtaxidriver.model.GetMemStarRequest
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

class DispatchWebApiRepository(private val api: DispatchWebApi) {

    /**
     * sn, pID and phone are packed into TaxiCheckInfo in that order, and sessionId goes as a
     * separate argument.
     */
    suspend fun getNoticeList(sn: String, pID: String, phone: String, sessionId: String)
            : Response<NoticeApiResponse> = api.getNoticeList(TaxiCheckInfo(sn, pID, phone), sessionId)

    suspend fun getCannedMessage(sn: String, sessionId: String ) : Response<CannedMessageResponse>
        = api.getCannedMessage(CannedMessageRequest(sn), sessionId)

    /**
     * The whole list is sent with sn in one request, through api.modifyConnedMessage.
     */
    suspend fun editCannedMessage(sn: String, list: List<CannedMessage>, sessionId: String)
            : Response<BaseModResponse> = api.modifyConnedMessage(
        CannedMessageEditRequest(sn, list), sessionId)

    suspend fun checkPassword(request: CheckPasswordRequest, token: String)
            : Response<CheckPasswordResponse> = api.checkPassword(request, token)

    /**
     * This call sends no token or session, unlike checkPassword.
     */
    suspend fun reSetPwd(request: ReSetPwdRequest) : Response<BaseModResponse> = api.reSetPwd(request)

    /**
     * Only memberID from the request reaches the API, so any other fields of GetMemStarRequest are
     * not sent.
     */
    suspend fun getMemStar(request: GetMemStarRequest, token: String)
    : Response<GetMemStarResponse> = api.getMemStar(request.memberID, token)

    suspend fun postDriverFavoriteQuery(sessionId: String, request: DriverFavoriteQueryRequest)
            : Response<DriverFavoriteQueryResponse> = api.postDriverFavoriteQuery(sessionId, request)

    suspend fun postDriverRecommend(sessionId: String, request: DriverRecommendRequest)
            : Response<DriverRecommendResponse>
            = api.postDriverRecommend(sessionId, request)

    suspend fun postDriverFavoriteModify(sessionId: String, request: DriverFavoriteModifyRequest)
            : Response<DriverFavoriteCommonResponse>
            = api.postDriverFavoriteModify(sessionId, request)

    suspend fun postDriverFavoriteDelete(sessionId: String, request: DriverFavoriteDeleteRequest)
            : Response<DriverFavoriteCommonResponse>
            = api.postDriverFavoriteDelete(sessionId, request)
}
