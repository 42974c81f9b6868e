/*
 * Connects the driver app to the server through a SocketClient and turns packages in both
 * directions into app-level data. Outgoing requests are JSON arrays that start with a location
 * header from socketArray. They go out through sendViaCmdWithBody only while the client holds a
 * session. Incoming packages reach receivePackage, which parses each command's body and resends it
 * as a local broadcast. A session comes either from preferences or from a handshake: m0000 is
 * answered by s0000 carrying an RSA public key, a fresh AES key and IV go back in m0001, and s0001
 * returns the session key, which is stored. Requests that expect a reply can arm one shared
 * 40-second timeout, which a response cancels or which otherwise broadcasts the request id.
 */
package tw.com.v8.twtaxidriver.socket

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.Geocoder.GeocodeListener
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.ISocketPackage
import com.weltavan.rd.ivecore.socket.ive7.ResultObj
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage
import com.weltavan.rd.ivecore.util.AESUtils
import com.weltavan.rd.ivecore.util.Base64Utils
import com.weltavan.rd.ivecore.util.DateUtil
import com.weltavan.rd.ivecore.util.RSAUtils

import java.security.PublicKey
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rx.Observable

import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.analytics.MixpanelUserPropertiesKey
import tw.com.v8.twtaxidriver.analytics.TaskAskedEventTracker
import tw.com.v8.twtaxidriver.enums.ConfirmDriverStatus
import tw.com.v8.twtaxidriver.enums.RegisterType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.isMockLocation
import tw.com.v8.twtaxidriver.extension.uploadLogFile as uploadSocketLogFile
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.BananaCentBankInfo
import tw.com.v8.twtaxidriver.model.BananaCentData
import tw.com.v8.twtaxidriver.model.Config
import tw.com.v8.twtaxidriver.model.DeviceState
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.GeocodeObj
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.ManualPaidDetails
import tw.com.v8.twtaxidriver.model.TeamMemberQueryResult
import tw.com.v8.twtaxidriver.ui.state.DirectionResource
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.payment.T2PPaymentRecord
import tw.com.v8.twtaxidriver.utils.DriverUtil
import tw.com.v8.twtaxidriver.utils.ErrorHandler
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.RankListUtils
import tw.com.v8.twtaxidriver.utils.SocketUtils
import tw.com.v8.twtaxidriver.utils.UnitChanger
import tw.com.v8.twtaxidriver.utils.WorkManagerUtil

/**
 * Holds one SocketClient and reads the shared driver and location state from
 * ApplicationStateManager. Session keys, config and messages are persisted through
 * PreferenceHelper. eventManager is optional, and every analytics call is skipped when it is null.
 */
class SocketHelper @JvmOverloads constructor(
    val context: Context,
    val socketClient: SocketClient,
    private val preferenceHelper: PreferenceHelper,
    private val eventManager: AnalyticsService? = null
) {

    /**
     * Action codes sent as the first element of a P500E body by jobBlackByIve;
     * jobBlockByRefuseReason always sends SET_BLACK's code.
     */
    enum class BlackByIveAction(val actionName: String) {
        GET_STATUS("Q"),
        SET_BLACK("E4"),
        RECOVER_BLACK("E2");
    }

    /**
     * AES key and IV generated while answering s0000 and used only to decrypt the s0001 reply, so
     * s0001 handling relies on s0000 having run first on this same instance.
     */
    private var tempKey: ByteArray? = null
    private var tempIV: ByteArray? = null
    /**
     * Receives the exceptions caught in the command handlers and in several request builders,
     * after they have been recorded to Crashlytics.
     */
    private val errorHandler = ErrorHandler(context)


    /**
     * Runs when a request armed with startTimeOut gets no cancelling response in time. It
     * broadcasts ACTION_SOCKET_TIMEOUT with the request id, such as m0010 or P3004, as the
     * response extra, so receivers can tell which request timed out.
     */
    inner class TimeOut(val id: String) : Runnable {
        override fun run() {
            log.warn("TimeOut occur ... $id")
            broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TIMEOUT", id)
        }
    }
    /**
     * The single pending timeout and the Handler that runs it; the Handler is created on first use
     * and bound to the main looper, so TimeOut always runs on the main thread.
     */
    private var timeOut: TimeOut? = null
    private var timeoutHandler: Handler? = null

    /**
     * Dispatches an incoming package by its command string; unknown commands are ignored. Most
     * response cases first call stopTimeOut, which cancels whatever timeout is pending regardless
     * of which request armed it. They then read the body through getBody and broadcast it.
     * Failures inside runCatching are recorded and passed to ErrorHandler, so one bad package does
     * not stop later ones from being handled.
     */
    fun receivePackage(socketPackage: SocketPackage) {
        val cmd = socketPackage.getCMD()
        log.debug("Get cmd: " + cmd)
        when (cmd) {
            "s0000" -> {
                runCatching {
                    stopTimeOut()
                    log.debug("s0000")
                    val text = socketPackage.text
                    // The s0000 reply text is a JSON object whose PEM field holds the server's RSA
                    // public key.
                    val PEM: String = JSONObject(text).getString("PEM")
                    val publicKey: PublicKey = RSAUtils.getPublicKey(PEM)
                    val obj = JSONObject()
                    // 16 random bytes each for the AES key and IV; they must stay in the fields
                    // until s0001 arrives, because its body is decrypted with them.
                    tempKey = SecureRandom.getSeed(16)
                    tempIV = SecureRandom.getSeed(16)
                    // Base64.DEFAULT ends its output with a line break, so 16 bytes become 24
                    // characters plus a newline.
                    val key = Base64.encodeToString(tempKey, Base64.DEFAULT)
                    val iV = Base64.encodeToString(tempIV, Base64.DEFAULT)
                    obj.put("Key", key)
                    obj.put("IV", iV)
                    val retJson = obj.toString()
                    // JSONObject.toString escapes a slash as backslash-slash and the newline as
                    // backslash-n. Both are undone here, so the encrypted text holds plain Base64.
                    // For example, a key serialized as ab\/c==\n is sent as ab/c==.
                    val keyJson = retJson.replace("\\/", "/").replace("\\n", "")
                    // Encrypts the key JSON with the public key and sends it as m0001, which also
                    // replaces the m0000 timeout with the m0001 one.
                    getSession(keyJson, publicKey)

                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }
            "s0001" -> {
                stopTimeOut()
                runCatching {
                    log.debug("s0001")
                    val result: ResultObj? = getResultObj(socketPackage)
                    // If getResultObj returned null, the non-null assertion throws and runCatching
                    // records it. When the result state does not pass, no session is set and
                    // nothing is broadcast.
                    if (result!!.checkState()) {
                        // The body is decrypted with the temporary key and IV from s0000, then
                        // read as UTF-8 JSON carrying SessionID, newKey and newIV, with the key
                        // and IV in Base64.
                        val body = AESUtils.decrypt(socketPackage.bodyByte, tempKey, tempIV)
                        if (body != null) {
                            val info = JSONObject(body.toString(Charsets.UTF_8))
                            val sessionID: String = info.getString("SessionID")
                            val newKey: String = info.getString("newKey")
                            val newIV: String = info.getString("newIV")
                            val bytesKey = Base64Utils.decodeFromString(newKey)
                            val bytesIV = Base64Utils.decodeFromString(newIV)
                            // The decoded key and IV become the live session on the client. The
                            // Base64 strings are saved, so checkSession can restore the session
                            // later without a new handshake.
                            socketClient.setSession(sessionID, bytesKey, bytesIV)
                            preferenceHelper.saveKeyIV(sessionID, newKey, newIV)
                            broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_SESSION", "")
                        }
                    }
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "s0010" -> {
                //client登入回應
                ApplicationStateManager.driver?.let { driver ->
                    driver.isAccOn = false
                    log.error("====== setAccOn(false) in s0010: set AccCC off ======")
                } ?: run {
                    log.error("====== cannot setAccOn(false) in s0010 since MyApplication.driver is null ======")
                }
                // The login timeout armed by login() is cancelled here whether or not the result
                // parses. When getResultObj returns null, no login broadcast is sent at all.
                // isAccOn has already been cleared above on every s0010, and ready() sets it back.
                stopTimeOut()
                getResultObj(socketPackage)?.let { resultObj ->
                    val msg: String? = resultObj.msg
                    // A passing result with an empty body still counts as a failed login. Only a
                    // non-empty body marks the car ready and is forwarded as LOGIN_SUCCESS.
                    if (resultObj.checkState()) {
                        val body = getBody(socketPackage)
                        if (TextUtils.isEmpty(body)) {
                            broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_FAIL", "")
                        } else {
                            DriverState.isCarReady = true
                            broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_SUCCESS", body)
                            log.info("ACTION_SOCKET_LOGIN_SUCCESS body: $body")
                        }
                    } else {
                        val body = getBody(socketPackage)
                        broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_FAIL", body, msg ?: "")
                        log.info("ACTION_SOCKET_LOGIN_FAIL body: $body")
                    }
                }
            }

            "P3001" -> {
                //伺服器要求回報狀態
                statusReport()
            }

            "P3005" -> {
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    log.error("setting body:$body")
                    val jsonObject = JSONObject()
                    // The body is a flat JSON array of alternating keys and values. For example,
                    // ["A",1,"B","x"] gives length 2 and the object {A:1,B:x}. An odd trailing
                    // element is dropped by the integer division.
                    val array = JSONArray(body)
                    val length = array.length() / 2
                    for (i in 0 until length) {
                        val key = array.getString(i * 2)
                        // #IpassTranParams# arrives as JSON text and is stored as a parsed object.
                        // #HSRIVEInfo# arrives as an array whose element 1 is JSON text, which is
                        // parsed into an object. Other keys are copied as they come.
                        if (TextUtils.equals("#IpassTranParams#", key)) {
                            val innerJson = array.optString(i * 2 + 1)
                            jsonObject.put(key, JSONObject(innerJson))
                        } else if (TextUtils.equals("#HSRIVEInfo#", key)) {
                            val jsonArray1 = array.getJSONArray(i * 2 + 1)
                            jsonObject.put(key, JSONObject(jsonArray1.optString(1)))
                        } else if (TextUtils.equals("#hd038#", key)) {
                            jsonObject.put(key, array.get(i * 2 + 1))
                        } else if (TextUtils.equals("#LicenseSelection#", key)) {
                            jsonObject.put(key, array.get(i * 2 + 1))
                        } else {
                            jsonObject.put(key, array.get(i * 2 + 1))
                        }
                    }
                    log.error("setting:$jsonObject")
                    // Gson maps the rebuilt object onto Config by field name, so keys with no
                    // matching Config field are ignored in this step.
                    val config: Config = Gson().fromJson(jsonObject.toString(), Config::class.java)
                    val msgType: MutableList<String> = ArrayList<String>()

                    // Values of every key containing MessageType_ are gathered separately into
                    // msgType, in the order JSONObject.keys yields them.
                    for (key in jsonObject.keys()) {
                        if (key.contains("MessageType_")) {
                            val string = jsonObject.getString(key)
                            msgType.add(string)
                        }
                    }
                    config.msgType = msgType

                    // The config is saved before the success broadcast, so receivers can read it
                    // from preferences when the broadcast arrives.
                    preferenceHelper.saveConfig(config)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_CONFIG_SUCCESS", "")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P3007" -> {
                //取得司機訊息清單回應
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    log.error("msg array:$body")
                    val msgJsonObject = JSONObject()
                    val array = JSONArray(body)
                    // Element 0 is skipped and the rest is value-then-key pairs. For example,
                    // [x,"v1","k1","v2","k2"] gives length (5-1)/2 = 2 and the map {k1:v1, k2:v2}.
                    // A final unpaired element is ignored.
                    val length = (array.length() - 1) / 2
                    for (i in 0 until length) {
                        msgJsonObject.put(array.getString(i * 2 + 2), array.getString(i * 2 + 1))
                    }
                    // The messages are saved before the broadcast, and the broadcast carries the
                    // same map as JSON text.
                    preferenceHelper.saveMessages(msgJsonObject)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_MESSAGE_SUCCESS", msgJsonObject.toString())
                    log.info("ACTION_SOCKET_GET_MESSAGE_SUCCESS messages: $msgJsonObject")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P3019" -> {
                // This case does not call stopTimeOut, so a timeout armed for another request
                // keeps running while the agreement body is forwarded.
                runCatching {
                    val body = getBody(socketPackage)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_AGREEMENT", body)
                    log.info("ACTION_SOCKET_AGREEMENT, body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P3021" -> {
                // Handles the attached-content body; like P3019, it leaves any pending timeout
                // running.
                runCatching {
                    val body = getBody(socketPackage)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ATTACHED_CONTENT", body)
                    log.info("ACTION_SOCKET_AGREEMENT 3021, body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P4015" -> {
                stopTimeOut()

                runCatching {
                    val body = getBody(socketPackage)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_UNFINISH_JOB", body)
                    log.info("P4015 ACTION_SOCKET_GET_UNFINISH_JOB, body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P500F" -> {
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_BLACK_BY_IVE", body)
                    log.info("ACTION_SOCKET_BLACK_BY_IVE, body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P5401" -> {
                runCatching {
                    val body = getBody(socketPackage)
                    log.info(" ACTION_SOCKET_SHOW_MESSAGE , body: $body")
                    // Forwarded without cancelling any pending timeout.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_FEE_TYPE", body)
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P5100" -> {
                //推送Push Car清單
                runCatching {
                    val body = getBody(socketPackage)
                    // Element 0 is the job id and element 1 is the payload broadcast as PUSH_CAR.
                    // The P5101 acknowledgement is sent only after the broadcast, so a body
                    // without element 1 throws first and no acknowledgement goes out.
                    val jsonArray = JSONArray(body)
                    val jobID = jsonArray.getString(0)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_PUSH_CAR", jsonArray.getString(1))
                    log.info(" ACTION_SOCKET_PUSH_CAR , body: $body")
                    pushCarFeedback(jobID)
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "PA022" -> {
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    // handleIVEData catches only JSONException, so a Gson parse error inside it
                    // reaches the runCatching here.
                    handleIVEData(body)
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "PA024" -> {
                //香蕉幣餘額與銀行資料
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    // handleBananaCentData catches its own JSONException and broadcasts a
                    // Parcelable bundle instead of a response string.
                    handleBananaCentData(body)
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P310D" -> {
                //更新所有勤務點清單
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    // handleAllRanksJson throws for a body of 1 to 4 characters, which this
                    // runCatching records. An empty body clears the stored rank list instead.
                    handleAllRanksJson(body)
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "P3113" -> {
                // Uses the broadcastUpdate overload that reads the body itself and only logs
                // failures. Nothing reaches ErrorHandler here, and no pending timeout is
                // cancelled.
                broadcastUpdate(cmd, "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_HIGH_SPEED_RAIL_ADMIN_ACTION_RESPONSE", socketPackage)
            }

            "PA004" -> {
                //取得收支記錄回應
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    // When an acceptance rate can be extracted from the body, it is set as an
                    // analytics user property before the record list is broadcast. A null result
                    // just skips the property.
                    extractAcceptanceRate(body)?.let {
                        eventManager?.setUserProperties(
                            mapOf(
                                MixpanelUserPropertiesKey.ACCEPTANCE_RATE.value to it
                            )
                        )
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_MONEY_RECORD", body)
                    log.info(" ACTION_SOCKET_MONEY_RECORD , body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "PA008" -> {
                //查詢Mission詳細資料與款項回應
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_MONEY_RECORD_DETAIL", body)
                    log.info(" ACTION_SOCKET_MONEY_RECORD_DETAIL , body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "PA012" -> {
                //取得收支統計回應
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_STATISTIC", body)
                    log.info(" ACTION_SOCKET_STATISTIC , body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            "PA014" -> {
                //取得ITC Record回應
                stopTimeOut()
                runCatching {
                    val body = getBody(socketPackage)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ITC_RECORD", body)
                    log.info("PA014 ACTION_SOCKET_ITC_RECORD , body: $body")
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    log.info("Exception occurred at $cmd , exception = $ex")
                    errorHandler.setException(ex)
                }
            }

            else -> {}
        }
    }
    /**
     * Acknowledges a P5100 push with P5101, appending the job id to the location header; a null id
     * goes in as JSON null.
     */
    fun pushCarFeedback(jobId: String?) {
        val array = socketArray
        array.put(jobId)
        log.error("P5101-pushCarFeedback:$array")
        sendViaCmdWithBody("P5101", array.toString())
    }


    /**
     * Delegates body extraction to SocketUtils with this client and logger; every command case
     * reads its payload through here.
     */
    private fun getBody(socketPackage: SocketPackage): String {
        return SocketUtils.getBody(socketPackage, socketClient, log)
    }

    /**
     * Strips the first two and last three characters of the body, then hands the text to
     * RankListUtils. For example, a 10-character body keeps the characters at indices 2 through 6.
     * ACTION_SOCKET_GET_ALL_RANKS is broadcast with no response extra both when the list is set
     * and when it is cleared.
     */
    @Throws(JSONException::class)
    fun handleAllRanksJson(bodyString: String) {
        val allRanksJson: String
        if (!TextUtils.isEmpty(bodyString)) {
            val s = bodyString.substring(2, bodyString.length - 3)
            // The pattern is a regex matching one backslash followed by a quote, so each escaped
            // quote becomes a plain quote.
            allRanksJson = s.replace("\\\\\"".toRegex(), "\"")
            RankListUtils.setRankList(allRanksJson)
            log.info("ACTION_SOCKET_GET_ALL_RANKS, body: <TOO HEAVY, NOT LOGGED>  ")
        } else {
            RankListUtils.clearRankList()
        }
        broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_ALL_RANKS", "")
    }

    /**
     * Returns true when the client already has a session or one was restored from preferences. It
     * returns false after starting the m0000 handshake, whose s0000 and s0001 replies later set
     * the session asynchronously.
     */
    fun checkSession(): Boolean {
        // The m0000 timeout is scheduled only when the handshake is actually sent.
        val checkSession = socketClient.checkSession()
        log.error("m0000-checkSession $checkSession")
        if (!checkSession) {
            // keyIV holds the session id, then the Base64 key, then the Base64 IV, in the order
            // saveKeyIV received them in the s0001 case.
            val keyIV = preferenceHelper.getKeyIV()
            if (keyIV != null) {
                socketClient.setSession(
                    keyIV[0],
                    Base64Utils.decodeFromString(keyIV[1]),
                    Base64Utils.decodeFromString(keyIV[2])
                )
                return true
            }
            startTimeOut("m0000")
            // m0000 goes through send directly rather than sendViaCmdWithBody, since that path
            // drops packages while no session exists.
            send(SocketPackage("m0000", null, null, socketClient))
            log.error("no session:send m0000")
            return false
        }
        return true
    }

    /**
     * Sends the RSA-encrypted key JSON as m0001 and arms the m0001 timeout, which the s0001 case
     * cancels. Like m0000, it bypasses the session check.
     */
    private fun getSession(bodyString: String, publicKey: PublicKey) {
        startTimeOut("m0001")
        log.error("m0001-getSession")
        val keyBody = RSAUtils.encryptData(
            bodyString.toByteArray(Charsets.UTF_8),
            publicKey
        )
        send(
            SocketPackage("m0001", null, null, keyBody)
        )
    }


    /**
     * Sends m0010 with device, app and push-token fields plus the driver's credentials; the s0010
     * reply cancels the m0010 timeout. If building the JSON throws, the error is recorded and
     * nothing is sent, but the timeout already armed still fires.
     */
    fun login(driverId: String?, pwd: String?, phone: String?, msgPushToken: String?) {
        startTimeOut("m0010")
        log.error("m0010-login")
        runCatching {
            val request = JSONObject()
            request.put("os", 1)
            request.put("osVer", StringBuffer(Build.VERSION.RELEASE))
            request.put("AppVer", StringBuffer("3.2.224"))
            request.put("MsgTOKENID", msgPushToken)

            // This debug line is written before DvrId, PWD and TodayPhone are added, so it shows
            // only the os, version and token fields.
            var info = request.toString()
            log.debug("m0010-ovVer-AppVer:$info")
            request.put("DvrId", driverId)
            request.put("PWD", pwd)
            request.put("TodayPhone", phone)
            // IgnoreJobType is the same fixed value in every login.
            request.put("IgnoreJobType", 3072)
            info = request.toString()
            sendViaCmdWithBody("m0010", info)
        }.onFailure { ex ->
            FirebaseCrashlytics.getInstance().recordException(ex)
            errorHandler.setException(ex)
        }
    }

    /**
     * Sends a P3000 report with no driver status change and no device state; the server's P3001
     * command also triggers this.
     */
    fun statusReport() {
        statusReport(-1, null)
    }

    /**
     * Reports the given monkeyStatus in an otherwise new DeviceState, with driverStatus -1 so the
     * status slot stays empty.
     */
    fun monkeyStatusReport(monkeyStatus: Int) {
        val deviceState = DeviceState()
        deviceState.monkeyStatus = monkeyStatus
        statusReport(-1, deviceState)
    }

    fun arrivedDistanceReport(distance: Int) {
        val deviceState = DeviceState()
        deviceState.arrivedDistance = distance
        statusReport(-1, deviceState)
    }

    fun statusReport(driverStatus: Int) {
        statusReport(driverStatus, null)
    }

    fun statusReport(deviceState: DeviceState?) {
        statusReport(-1, deviceState)
    }

    /**
     * Builds P3000 only when ApplicationStateManager.driver is set; with no driver, nothing is
     * sent. After the location header come rounded speed, bearing and altitude, the hardware
     * status, a fixed signal value, the satellite count, a blank, the status code, two blanks and
     * the device state. Receivers depend on these positions.
     */
    fun statusReport(driverStatus: Int, deviceState: DeviceState?) {
        log.debug("P3000-statusReport, driverStatus = $driverStatus")
        ApplicationStateManager.driver?.let { driver ->
            val array = socketArray
            array.put(Math.round(ApplicationStateManager.userLocation.speed))
            array.put(Math.round(ApplicationStateManager.userLocation.bearing))
            array.put(Math.round(ApplicationStateManager.userLocation.altitude))
            array.put(DriverUtil.getHardwareStatus(driver))
            array.put("-85")
            // With a mock location, a fixed value replaces the satellite count; otherwise the real
            // count is sent as a string.
            if (ApplicationStateManager.locCheck.isMockLocation()) {
                array.put("999")
            } else {
                array.put(TaxiApplication.getGpsSatelliteCount().toString() + "")
            }
            array.put("")
            // driverStatus maps 0 to 0, 1 to 1024 and 2 to 3072. -1 and every other value put an
            // empty string in that slot.
            if (driverStatus >= 0 && driverStatus < 3) {
                log.debug("driverState change $driverStatus")
                when (driverStatus) {
                    0 -> array.put(0)
                    1-> array.put(1024)
                    2->  array.put(3072)
                    else->  array.put("")
                }

            } else {
                array.put("")
            }
            array.put("")
            array.put("")
            if (null == deviceState) {
                array.put("")
            } else {
                // The device state is stamped with the current clock time, while the header uses
                // the last location fix time.
                deviceState.UnixTS = Calendar.getInstance().timeInMillis
                val status = Gson().toJson(deviceState)
                var statJson = ""
                // The Gson text is parsed back into a JSONObject, so it nests as an object in the
                // array rather than as a quoted string. On a parse error, an empty string takes
                // its place.
                try {
                    statJson = status
                    array.put(JSONObject(statJson))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    array.put("")
                }
            }
            val info = array.toString()
            log.debug("P3000:$info")
            sendViaCmdWithBody("P3000", info)
        }
    }

    /**
     * Sets isAccOn before sending P3002, whether or not a session exists, and then runs the auto
     * map swap check. The s0010 case clears the flag again on the next login reply.
     */
    fun ready() {
        ApplicationStateManager.driver?.let { driver ->
            driver.isAccOn = true
            log.debug("===== setAccOn(true) in P3002: SocketHelper.ready() =====")
        } ?: run {
            log.debug("===== cannot setAccOn(true) since driver is null =====")
        }
        val array: JSONArray = socketArray
        log.error("P3002-ready:$array")
        sendViaCmdWithBody("P3002", array.toString())
        WorkManagerUtil.checkAutoMapSwap(context, preferenceHelper)
    }

    /**
     * isCarReady is cleared after the send call, even when no session exists and P3003 was
     * dropped.
     */
    fun logout() {
        val array: JSONArray = socketArray
        log.error("P3003-logout:$array")
        sendViaCmdWithBody("P3003", array.toString())
        DriverState.isCarReady = false
    }

    /**
     * Arms the P3004 timeout, which the P3005 reply cancels after storing the config. Without a
     * session, the request is dropped but the timeout still fires after 40 seconds.
     */
    fun requestConfig() {
        startTimeOut("P3004")
        val array: JSONArray = socketArray
        log.info("P3004-requestConfig:$array")
        sendViaCmdWithBody("P3004", array.toString())
    }

    /**
     * Adds the driver's fleet id, or JSON null when there is no driver, after the header. The
     * P3007 reply cancels the P3006 timeout.
     */
    fun requestMessage() {
        //取得司機回覆訊息清單
        startTimeOut("P3006")
        val array: JSONArray = socketArray
        val driver: Driver? = ApplicationStateManager.driver
        array.put(driver?.fleetId)
        log.error("P3006-requestMessage:$array")
        sendViaCmdWithBody("P3006", array.toString())
    }

    fun requestPayType() {
        //取得可選付款方式
        sendRequestOnlyCmd("P3010")
    }

    /**
     * A fixed "0" precedes the device id in the P3015 body.
     */
    fun reportDeviceId(deviceId: String?) {
        log.debug("P3015-reportDeviceId")
        val jsonArray = socketArray
        jsonArray.put("0")
        jsonArray.put(deviceId)
        val info = jsonArray.toString()
        log.error("P3015:$info")
        sendViaCmdWithBody("P3015", info)
    }

    /**
     * For BLE2 sources an empty element is inserted before meterData. This moves meterData from
     * index 5 to index 6 of the array: the header fills 0 to 2, the time 3 and meterCmd 4.
     */
    fun uploadMeterData(meterCmd: String?, meterData: String?, isSourceBLE2: Boolean) {
        val array: JSONArray = socketArray
        array.put(Calendar.getInstance().timeInMillis)
        array.put(meterCmd)
        if (isSourceBLE2) {
            array.put("")
        }
        array.put(meterData)
        log.error("P3028-uploadMeterData:$array")
        sendViaCmdWithBody("P3028", array.toString())
    }

    //ride sharing
    fun setRideSharing(
        status: String,
        address: String?,
        longitude: Double?,
        latitude: Double?,
        addrId: String?,
    ) {
        // The body is status, address, longitude, latitude and address id after the header; null
        // values become JSON null.
        val jsonArray = socketArray
        jsonArray.put(status)
        jsonArray.put(address)
        jsonArray.put(longitude)
        jsonArray.put(latitude)
        jsonArray.put(addrId)
        log.error("P3032-setRideSharing:$jsonArray")
        sendViaCmdWithBody("P3032", jsonArray.toString())
    }
    /**
     * @param jobId 職務代號
     * @param eta   車子抵達時間
     */
    fun jobAccept(jobId: String?, eta: Int) {
        //接單回應
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(eta)
        log.error("P4001-jobAccept-$jobId:$array")
        sendViaCmdWithBody("P4001", array.toString())
    }

    /**
     * Sends the RegisterType's value after the job id.
     */
    fun reservationAccept(jobId: String?, registerType: RegisterType) {
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(registerType.value)
        log.error("P4100-reservationAccept-$jobId:$array")
        sendViaCmdWithBody("P4100", array.toString())
    }

    fun getSubDriverForm(jobId: String?, picture: Boolean) {
        val array: JSONArray = socketArray
        array.put(jobId)
        // picture true sends 0 and false sends 1.
        array.put(if (picture) 0 else 1)
        val info = array.toString()
        log.error("P4022-getSubDriverForm:$info")
        sendViaCmdWithBody("P4022", info)
    }

    fun reserveListRequest() {
        //取得預約工作排程資料List
        val array: JSONArray = socketArray
        log.error("P4D01-reserveListRequest:$array")
        sendViaCmdWithBody("P4D01", array.toString())
    }

    fun jobPaymentStatus(jobId: String?) {
        val array: JSONArray = socketArray
        array.put(jobId)
        val info = array.toString()
        log.error("P4D11-jobPaymentStatus:$info")
        sendViaCmdWithBody("P4D11", info)
    }

    fun jobCheckMeterAbnormal(jobId: String, price: Int) {
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(price)
        val info = array.toString()
        log.error("P4D13-checkMeterAbnormal:$info")
        sendViaCmdWithBody("P4D13", info)
    }

    fun jobTriggeredByDiff(jobId: String, payType: Int, diffAMT: Int) {
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(payType)
        array.put(diffAMT)
        val info = array.toString()
        log.error("P4D15-jobTriggeredByDiff:$info")
        sendViaCmdWithBody("P4D15", info)
    }

    fun getTaxiVer8State() {
        val array: JSONArray = socketArray
        log.error("P3030:$array")
        sendViaCmdWithBody("P3030", array.toString())
    }

    /**
     * Both helpers go through reportMessageReaction with a fixed action name; an interrupt sends
     * an empty action value.
     */
    fun reportMessageInterrupt(id: Long) {
        reportMessageReaction(id, "Interrupt", "")
    }

    fun reportMessageClick(id: Long, value: String?) {
        reportMessageReaction(id, "Click", value)
    }

    fun reportMessageReaction(id: Long, action: String?, actionValue: String?) {
        log.debug("P30FE-reportMessageReaction")
        val array: JSONArray = socketArray
        array.put(id)
        array.put(action)
        array.put(actionValue)
        val cmd = "P30FE"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun joinSingleRank(rankId: String?) {
        val jsonArray = socketArray
        jsonArray.put(rankId)
        // After the rank id come a fixed "Y" and a blank, then the mock-location flag.
        jsonArray.put("Y")
        jsonArray.put("")
        // 模擬定位回報 "1"，否則 "0"
        if (ApplicationStateManager.locCheck.isMockLocation()) {
            jsonArray.put("1")
        } else {
            jsonArray.put("0")
        }
        val info = jsonArray.toString()
        log.error("P3102-joinSingleRank:$info")
        sendViaCmdWithBody("P3102", info)
    }

    fun exitRank(rankId: String?, reason: Int) {
        //離開勤點運作
        val jsonArray = socketArray
        jsonArray.put(rankId)
        // The reason code is sent as a string, so 3 becomes "3".
        jsonArray.put(reason.toString())
        val info = jsonArray.toString()
        log.error("P3104-exitRank:$info")
        sendViaCmdWithBody("P3104", info)
    }
    fun checkRankQueue() {
        //詢問加入單一勤點後, 是否已經在佇列中
        val array: JSONArray = socketArray
        val info = array.toString()
        log.error("P3107-checkRankQueue:$info")
        sendViaCmdWithBody("P3107", info)
    }

    /**
     * The P310A timeout is armed only when timeout is true; desc appears only in the log.
     */
    fun requestNearbyRanks(timeout: Boolean, desc: String) {
        //取得鄰近勤點列表
        if (timeout) {
            startTimeOut("P310A")
        }
        val array: JSONArray = socketArray
        log.info("P310A-$desc:$array")
        sendViaCmdWithBody("P310A", array.toString())
    }

    /**
     * Sends P311A with only the location header; desc is used for logging alone.
     */
    fun requestNearbyRanksHighSpeedRail(timeout: Boolean, desc: String) {
        //取高鐵排程資料
        if (timeout) {
            startTimeOut("P311A")
        }
        log.info("P311A:$desc")
        sendRequestOnlyCmd("P311A")
    }

    fun requestNearbyRanksHighSpeedRailInfo() {
        //取得高鐵排程期間資料
        sendRequestOnlyCmd("P3110")
    }

    fun highSpeedRailOperation(operation: String?, p1: Int, p2: Int) {
        val array: JSONArray = socketArray
        array.put(operation)
        array.put(p1)
        array.put(p2)
        val info = array.toString()
        log.error("P3112-highSpeedRailOperation:$info")
        sendViaCmdWithBody("P3112", info)
    }

    fun highSpeedRailQueryCarLocInfo() {
        //查詢高鐵勤務場單位車子定位資料
        log.error("P3114")
        val array: JSONArray = socketArray
        sendViaCmdWithBody("P3114", array.toString())
    }

    /**
     * isAdmin becomes "Y" or "N". The date uses the same socket date format as the header, and
     * sort and teamId follow it.
     */
    fun highSpeedRailReservationInfoChange(rankId: String?, isAdmin: Boolean, reservationStatus: String?, date: Date?, sort: Int, teamId: String?) {
        //高鐵排程資料變更
        log.error("P3116")
        val array: JSONArray = socketArray
        array.put(rankId)
        if (isAdmin) {
            array.put("Y")
        } else {
            array.put("N")
        }
        array.put(reservationStatus)
        array.put(DateUtil.getSocketDateFormat(date))
        array.put(sort)
        array.put(teamId)
        val info = array.toString()
        log.error("P3116:$info")
        sendViaCmdWithBody("P3116", info)
    }

    fun highSpeedRailReservationInfoQuery(rankId: String?, isAdmin: Boolean, reservationStatus: String?) {
        //查詢高鐵分區排程資料
        log.error("P3118")
        val array: JSONArray = socketArray
        array.put(rankId)
        if (isAdmin) {
            array.put("Y")
        } else {
            array.put("N")
        }
        array.put(reservationStatus)
        val info = array.toString()
        log.error("P3118:$info")
        sendViaCmdWithBody("P3118", info)
    }

    fun checkRankDetail(rankId: String) {
        //取得某一勤點的詳細資料
        val jsonArray = socketArray
        jsonArray.put(rankId)
        log.info("P3119:$jsonArray")
        sendViaCmdWithBody("P3119", jsonArray.toString())
    }

    fun reportEventStatus(eventId: String?, status: Int) {
        //回報事件狀態
        log.error("P31FF")
        val array: JSONArray = socketArray
        array.put(eventId)
        array.put(status)
        sendViaCmdWithBody("P31FF", array.toString())
    }

    /**
     * requestAgreement and requestAttachedContent share command P3018. The attached-content form
     * adds the content name after the time. receivePackage handles P3019 and P3021 as agreement
     * and attached-content bodies.
     */
    fun requestAgreement() {
        //下載車主合約
        val array: JSONArray = socketArray
        // The current clock time in milliseconds, not the location fix time used in the header.
        array.put(Calendar.getInstance().timeInMillis)
        val cmd = "P3018"
        val info = array.toString()
        log.error("$cmd-requestAgreement:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun requestAttachedContent(attachedContentName: String?) {
        val array: JSONArray = socketArray
        array.put(Calendar.getInstance().timeInMillis)
        array.put(attachedContentName)
        val cmd = "P3018"
        val info = array.toString()
        log.error("$cmd-requestAttachedContent:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun reportAgreement(version: String?, reportStatus: String?) {
        //回復車主合約同意或不同意
        val array: JSONArray = socketArray
        array.put(version)
        array.put(reportStatus)
        val cmd = "P3020"
        val info = array.toString()
        log.error("$cmd-reportAgreement:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Arms the P310C timeout, which the P310D reply cancels after refreshing the stored rank list.
     */
    fun requestAllRanks() {
        //取得所有勤點資料
        startTimeOut("P310C")
        log.error("P310C-requestAllRanks")
        val array: JSONArray = socketArray
        val cmd = "P310C"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun jobChangeConfirm(jobId: String?, code: String?) {
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(code)
        log.error("P4005-jobChangeConfirm:$jsonArray")
        sendViaCmdWithBody("P4005", jsonArray.toString())
    }

    /**
     * @param jobId       職務代號
     * @param casueCode   拒絕代碼
     */
    fun jobReject(jobId: String?, casueCode: String?) {
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(casueCode)
        log.error("P4006-jobReject:$array")

        // Takes the tracked asking event for this job out of TaskAskedEventTracker, looking up a
        // null jobId as an empty string. A denied event is sent only when an event exists and
        // eventManager is set, with the cause code added (empty when null).
        val event = TaskAskedEventTracker.consumeCompleted(jobId ?: "")
        event?.let { baseAttrs ->
            eventManager?.sendEvent(
                MixpanelEvents.TASK_DENIED_CLICKED.value,
                baseAttrs + mapOf(MixpanelPropertyName.DENIED_TYPE.value to (casueCode ?: ""))
            )
        }

        sendViaCmdWithBody("P4006", array.toString())
    }

    //回應搭載狀況
    fun jobStartOrFinish(jobId: String?, status: String?, distance: Int, fare: Int, paidType: Int) {
        // Distance is sent as a string and the fare details as a nested JSON string, with EndTime
        // taken from the current clock. If building that JSON throws, the error is recorded and
        // P4008 is not sent.
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(status)
        array.put(distance.toString())

        try {
            val jsonObject = JSONObject()
            jsonObject.put("MeterPrice", fare)
            jsonObject.put("PaidType", paidType)
            jsonObject.put("EndTime", DateUtil.getReserveDateFormat(Calendar.getInstance(Locale.getDefault()).time))
            jsonObject.put("AgentDist", null)
            array.put(jsonObject.toString())
        } catch (e: JSONException) {
            log.error("jobStartOrFinish error")
            FirebaseCrashlytics.getInstance().recordException(e)
            errorHandler.setException(e)
            return
        }
        log.error("P4008-jobStartOrFinish:$array")
        sendViaCmdWithBody("P4008", array.toString())
    }

    fun requestOtherDriver(jobId: String?) {
        //取得其他司機端清單OtherDriverList
        val array: JSONArray = socketArray
        array.put(jobId)
        log.error("P4012-requestOtherDriver:$array")
        sendViaCmdWithBody("P4012", array.toString())
    }

    fun jobChangedConfirm(jobId: String?, money: String?, payType: Int) {
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(money)
        jsonArray.put(payType)
        log.error("P4018-jobListRequest:$jsonArray")
        sendViaCmdWithBody("P4018", jsonArray.toString())
    }

    /**
     * A JSON null sits in the second slot, between job id and pay type.
     */
    fun cancelPayment(jobId: String?, payType: Int) {
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(null)
        jsonArray.put(payType)
        val info = jsonArray.toString()
        log.error("P401A-cancelPayment:$info")
        sendViaCmdWithBody("P401A", info)
    }

    /**
     * type is sent as a string; forcePushCust defaults to an empty string.
     */
    fun jobStatusReport(jobId: String?, type: Int, forcePushCust: String = "") {
        log.error("P5004-jobStatusReport")
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(type.toString() + "")
        jsonArray.put(forcePushCust)
        val cmd = "P5004"
        val info = jsonArray.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun sendEmergencyStatus(urgentType: String?) {
        val jsonArray = socketArray
        jsonArray.put(urgentType)
        log.error("P5005-jobStatusReport:$jsonArray")
        sendViaCmdWithBody("P5005", jsonArray.toString())
    }

    /**
     * An empty string follows the job id.
     */
    fun requestJobDetail(jobId: String?) {
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put("")
        log.error("P500B-requestJobDetail:$jsonArray")
        sendViaCmdWithBody("P500B", jsonArray.toString())
    }

    fun requestReservationPoolNotice() {
        val array: JSONArray = socketArray
        log.error("P5301-requestReservationPoolNotice:$array")
        sendViaCmdWithBody("P5301", array.toString())
    }

    fun messageConfirm(msgSN: String?) {
        //訊息確認
        log.error("P6001-messageConfirm")
        val array: JSONArray = socketArray
        array.put(msgSN)
        log.error("P6001:$array")
        sendViaCmdWithBody("P6001", array.toString())
    }

    /**
     * The payment fields go in as one JSON string after msgSN. If filling them throws, the error
     * is recorded and the fields already set are still sent.
     */
    fun creditPayResponse(msgSN: String?, jobId: String?, meterPrice: String?, finalPrice: String?, payStatus: String?) {
        log.error("P6301-creditPayResponse 2")
        val jsonArray = socketArray
        jsonArray.put(msgSN)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("JobId", jobId)
            jsonObject.put("MeterPrice", meterPrice)
            jsonObject.put("FinalPrice", finalPrice)
            jsonObject.put("PayStatus", payStatus)
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        jsonArray.put(jsonObject.toString())
        val info = jsonArray.toString()
        log.error("P6301:$info")
        sendViaCmdWithBody("P6301", info)
    }

    /**
     * Coordinates arrive as strings and are sent longitude before latitude for both ends, matching
     * the header's order. The last element is the COMPUTE_ROUTES value from DirectionResource.
     */
    fun requestDirection(fromLat: String?, fromLng: String?, toLat: String?, toLng: String?, jobId: String?, msgId: String?, usingType: Int = 0) {
        val jsonArray = socketArray
        jsonArray.put(fromLng)
        jsonArray.put(fromLat)
        jsonArray.put(toLng)
        jsonArray.put(toLat)
        jsonArray.put(jobId)
        jsonArray.put(msgId)
        jsonArray.put(usingType)
        jsonArray.put(DirectionResource.COMPUTE_ROUTES.value)
        log.error("PA001-requestDirection-6params:$jsonArray")
        sendViaCmdWithBody("PA001", jsonArray.toString())
    }

    /**
     * JSONArray.put rejects NaN or infinite doubles with JSONException. That is recorded, and the
     * array is still sent with whatever was added.
     */
    fun requestCallCarHot(point: LatLng) {
        val array = socketArray
        runCatching {
            array.put(point.longitude)
            array.put(point.latitude)
        }.onFailure { ex ->
            FirebaseCrashlytics.getInstance().recordException(ex)
            errorHandler.setException(ex)
        }

        val info = array.toString()
        log.error("PA019-requestCallCarHot:$info")
        sendViaCmdWithBody("PA019", info)
    }

    // Geocodes the address and requests a direction from the given location to it
    fun requestDirectionByAddr(context: Context?, userLocation: Location?, address: String?, jID: String?, pType: String?) {
        // A missing context or location, or an address that is blank after trimming, ends the call
        // with nothing sent.
        if (context == null || userLocation == null) return
        val safeAddr = address?.trim().orEmpty()
        if (safeAddr.isEmpty()) return

        // The Geocoder uses the device's default locale.
        val geocoder = Geocoder(context, Locale.getDefault())

        // On API 33 and later, the listener form of getFromLocationName is used and its result is
        // posted to the main looper. Older versions run the blocking lookup on a new thread and
        // call requestDirection on that thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runCatching {
                // helper keeps this SocketHelper for use inside the anonymous listener, where this
                // would refer to the listener.
                val helper = this

                geocoder.getFromLocationName(
                    safeAddr,
                    1,
                    object : GeocodeListener {

                        override fun onGeocode(results: MutableList<Address>) {
                            // Only the first match is used; an empty result list sends nothing.
                            val first = results.firstOrNull() ?: return

                            // 切回 main thread
                            Handler(Looper.getMainLooper()).post {
                                // The user's location and the geocoded point are passed as from
                                // and to. pType fills the msgId slot, and usingType is 0.
                                helper.requestDirection(
                                    userLocation.latitude.toString(),
                                    userLocation.longitude.toString(),
                                    first.latitude.toString(),
                                    first.longitude.toString(),
                                    jID,
                                    pType,
                                    0
                                )
                            }
                        }

                        // Geocoder errors are only logged to Crashlytics; no direction request and
                        // no broadcast follow.
                        override fun onError(errorMessage: String?) {
                            FirebaseCrashlytics.getInstance()
                                .log("Geocoder async error: $errorMessage")
                        }
                    }
                )
            }.onFailure { ex ->
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        } else {
            val helper = this
            kotlin.concurrent.thread {
                runCatching {
                    // A null or empty result sends nothing, as in the listener branch.
                    val result = geocoder.getFromLocationName(safeAddr, 1)
                    if (!result.isNullOrEmpty()) {
                        val dstLat = result[0].latitude
                        val dstLng = result[0].longitude

                        helper.requestDirection(
                            userLocation.latitude.toString(),
                            userLocation.longitude.toString(),
                            dstLat.toString(),
                            dstLng.toString(),
                            jID,
                            pType
                        )
                    }
                }.onFailure { ex ->
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }
    }

    /**
     * Sends a command whose body is only the location header.
     */
    fun sendRequestOnlyCmd(cmd: String) {
        val array: JSONArray = socketArray
        val info = array.toString()
        log.debug("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * The body is the action code, then the job id. jobBlockByRefuseReason sends the same command
     * with SET_BLACK and an extra reason.
     */
    fun jobBlackByIve(jobId: String?, action: BlackByIveAction) {
        log.error("P500E-jobBlackByIve")
        val array: JSONArray = socketArray
        array.put(action.actionName)
        array.put(jobId)
        val cmd = "P500E"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun jobBlockByRefuseReason(jobId: String?, reason: String?) {
        val jsonArray = socketArray
        jsonArray.put(BlackByIveAction.SET_BLACK.actionName)
        jsonArray.put(jobId)
        jsonArray.put(reason)
        val cmd = "P500E"
        val info = jsonArray.toString()
        log.error("$cmd-jobBlockByRefuseReason:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Working sends "1" and OnlyPreOrder sends "2". The when expression must cover every
     * ConfirmDriverStatus value, so a new value needs a new branch here.
     */
    fun reportConfirmDriverStatus(confirmDriverStatus: ConfirmDriverStatus) {
        val array: JSONArray = socketArray
        array.put(
            when (confirmDriverStatus) {
                ConfirmDriverStatus.Working -> "1"
                ConfirmDriverStatus.OnlyPreOrder -> "2"
            }
        )
        log.debug("P5201-reportConfirmDriverStatus:$array")
        sendViaCmdWithBody("P5201", array.toString())
    }

    fun reportConfirmDriverStatusTimeout() {
        sendRequestOnlyCmd("P5203")
    }

    /**
     * Arms PA003, which the PA004 reply cancels; both dates use DateUtil's money-record format.
     */
    fun requestMoneyRecord(startDate: Date?, endDate: Date?) {
        //取得收支記錄
        startTimeOut("PA003")
        val jsonArray = socketArray
        jsonArray.put(DateUtil.getMoneyRecordDateFormat(startDate))
        jsonArray.put(DateUtil.getMoneyRecordDateFormat(endDate))
        log.error("PA003-requestMoneyRecord:$jsonArray")
        sendViaCmdWithBody("PA003", jsonArray.toString())
    }

    /**
     * Arms PA007, which the PA008 reply cancels.
     */
    fun requestPaymentDetail(jobId: String?) {
        //查詢Mission詳細資料
        startTimeOut("PA007")
        val jsonArray = socketArray
        jsonArray.put(jobId)
        log.error("PA007-requestPaymentDetail:$jsonArray")
        sendViaCmdWithBody("PA007", jsonArray.toString())
    }

    /**
     * No timeout is armed here. The PA012 reply still calls stopTimeOut, which cancels whatever
     * other timeout is pending at that moment.
     */
    fun getStatistic() {
        //取得收支統計
        log.error("PA011-getStatistic")
        val array: JSONArray = socketArray
        val cmd = "PA011"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Arms PA013, which the PA014 reply cancels; the account follows the header.
     */
    fun getItcRecord(account: String?) {
        //查詢ITC消費記錄
        startTimeOut("PA013")
        val array: JSONArray = socketArray
        array.put(account)
        val cmd = "PA013"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * build SocketPackage for MID
     *
     * @param pid
     * @param data
     * @return
     */
    fun buildPackage(pid: String, data: String?): SocketPackage? {
        try {
            // SerialId is the location fix time in the serial date format, joined to pid with a
            // dash, so a formatted time T and pid X give T-X. MSG holds data as given.
            val serialNumber = Date()
            serialNumber.time = ApplicationStateManager.userLocation.time
            val serial = "${DateUtil.getSerialDateTimeFormat(serialNumber)}-$pid"

            val info = JSONObject()
            info.put("SerialId", serial)
            info.put("MSG", data)
            val midData = info.toString()

            // create obj
            return SocketPackage("PMID1", midData, null, socketClient)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // return null directly
            return null
        }
    }

    /**
     * send data to MID
     *
     * @param pid  MID cmd id
     * @param data MID data in json format
     */
    fun sendToMID(pid: String, data: String?) {
        // The package is built before the session check. Without a session it is discarded, and a
        // null package from buildPackage is handled by send.
        val sp = buildPackage(pid, data)
        if (!socketClient.checkSession()) {
            log.error("PMID1-sendToMID failed, pid:$pid")
            return
        }
        send(sp)
    }

    /**
     * Almost every builder sends through here. With no session the package is dropped after a log
     * line, and any timeout armed before the call keeps running.
     */
    fun sendViaCmdWithBody(cmd: String, body: String?) {
        if (socketClient.checkSession()) {
            send(SocketPackage(cmd, body, null, socketClient))
        } else {
            log.error("sendViaCmdWithBody no session, cmd: $cmd")
        }
    }

    /**
     * A null package is recorded as an IllegalArgumentException and not sent; this is where a
     * failed buildPackage ends up.
     */
    fun send(spObj: ISocketPackage?) {
        if (spObj == null) {
            val e = IllegalArgumentException("socket package is null")
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("Socket package shouldn't be null, who is doing bad things? ", e)
            return
        }

        socketClient.sendSocketPackage(spObj)
    }

    /**
     * Sends a local broadcast carrying the given bundle; a null bundle sends the bare action.
     */
    fun broadcastExtras(action: String?, extras: Bundle?) {
        val intent = Intent(action)
        if (extras != null) {
            intent.putExtras(extras)
        }
        val broadcastManager =
            LocalBroadcastManager.getInstance(context)
        broadcastManager.sendBroadcast(intent)
    }

    /**
     * Adds the response extra unless data equals the empty string. Null data is not equal to it,
     * so the extra is added with a null value.
     */
    fun broadcastUpdate(action: String?, data: String?) {
        val intent = Intent(action)
        if (!TextUtils.equals(data, "")) {
            intent.putExtra("response", data)
        }
        val broadcastManager =
            LocalBroadcastManager.getInstance(context)
        broadcastManager.sendBroadcast(intent)
    }

    private fun broadcastUpdate(action: String?, data: String?, msg: String?) {
        val intent = Intent(action)
        if (data != "") {
            intent.putExtra("response", data)
        }
        if (msg != "") {
            intent.putExtra("response", msg)
        }
        val broadcastManager =
            LocalBroadcastManager.getInstance(context)
        broadcastManager.sendBroadcast(intent)
    }

    /**
     * Reads the body and forwards it under action; failures are logged and recorded without
     * reaching ErrorHandler.
     */
    private fun broadcastUpdate(cmd: String, action: String, socketPackage: SocketPackage) {
        try {
            val body = getBody(socketPackage)
            log.info("$action, body: $body")
            broadcastUpdate(action, body)
        } catch (ex: Exception) {
            log.info("Exception occurred at $cmd , exception = $ex")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * A getter, so each read builds a new array: the last location fix time in socket date format,
     * then longitude and latitude as strings. Callers keep the result in a local before appending,
     * because reading the property again yields a fresh header-only array.
     */
    val socketArray: JSONArray
        get() {
            val array = JSONArray()
            val serialNumber = Date()
            serialNumber.time = ApplicationStateManager.userLocation.time
            array.put(DateUtil.getSocketDateFormat(serialNumber))
            array.put(UnitChanger.locationToString(ApplicationStateManager.userLocation.longitude))
            array.put(UnitChanger.locationToString(ApplicationStateManager.userLocation.latitude))
            return array
        }

    /**
     * Reads the Result field of the package text and maps it onto ResultObj with Gson. A missing
     * field or bad JSON is recorded and passed to ErrorHandler, and null is returned.
     */
    fun getResultObj(socketPackage: SocketPackage): ResultObj? {
        try {
            val json = JSONObject(socketPackage.text).getString("Result")
            return Gson().fromJson(json, ResultObj::class.java)
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            errorHandler.setException(e)
        }
        return null
    }

    private fun startTimeOut(id: String) {
        log.debug("startTimeOut ... $id")
        // Each call cancels and replaces the tracked TimeOut, so only the most recent one can
        // fire.
        timeOut?.let { timeoutHandler?.removeCallbacks(it) }
        timeOut = TimeOut(id)
        if (timeoutHandler == null) {
            timeoutHandler = Handler(Looper.getMainLooper())
        }
        // 40000 ms, so a request without a cancelling reply broadcasts ACTION_SOCKET_TIMEOUT 40
        // seconds later on the main thread.
        timeoutHandler?.postDelayed(timeOut!!, 40000)
    }

    /**
     * Cancels the pending timeout whatever its id and forgets it. Before any startTimeOut the
     * handler is null, and this does nothing.
     */
    fun stopTimeOut() {
        timeoutHandler?.let { handler ->
            timeOut?.let {
                handler.removeCallbacks(it)
                log.debug("stopTimeOut ... ${it.id}")
            }
            timeOut = null
        }
    }

    /**
     * Starts the upload on GlobalScope with the IO dispatcher and returns at once; the job is not
     * tied to any lifecycle, and nothing is reported back here.
     */
    fun uploadLogFile() {
        GlobalScope.launch(Dispatchers.IO) {
            uploadSocketLogFile(errorHandler, context.applicationContext)
        }
    }

    /**
     * Same as above, passing the start and end times through to the upload.
     */
    fun uploadLogFile(sT: String, eT: String) {
        GlobalScope.launch(Dispatchers.IO) {
            uploadSocketLogFile(sT, eT, errorHandler)
        }
    }

    /**
     * Mode 1 is the before form. The after form, mode 2, also carries a result code and the
     * failure reason.
     */
    fun uploadJumpCarFormBefore(jobId: String?, signature: ByteArray?) {
        uploadJumpCarForm(jobId, signature, 1)
    }

    fun uploadJumpCarFormAfter(jobId: String?, signature: ByteArray?, isSuccess: Boolean, failReasonStr: String) {
        uploadJumpCarForm(jobId, signature, 2, isSuccess, failReasonStr)
    }

    fun uploadJumpCarForm(
        jobId: String?,
        signature: ByteArray?,
        mode: Int,
        isSuccess: Boolean = true,
        failReasonStr: String = "",
    ) {
        log.debug("P4030-uploadJumpCarForm-$mode")
        if (mode == 1) {
            log.debug("P4030-uploadJumpCarForm-$mode")
        } else {
            log.debug("P4030-uploadJumpCarForm-$mode-$isSuccess-$failReasonStr")
        }
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(mode)
        // NO_WRAP keeps the Base64 signature on one line inside the JSON array.
        val base64Signature = Base64.encodeToString(signature, Base64.NO_WRAP)
        jsonArray.put(base64Signature)
        // Only mode 2 appends the result code, "1601" on success and "1602" on failure, followed
        // by failReasonStr, which defaults to empty.
        if (mode == 2) {
            if (isSuccess) {
                jsonArray.put("1601")
            } else {
                //失敗要附上原因碼
                jsonArray.put("1602")
            }
            jsonArray.put(failReasonStr)
        }
        val info = jsonArray.toString()
        sendViaCmdWithBody("P4030", info)
    }

    /**
     * Both P4020 forms send seven fields after the header. This one sends the job id, a fixed code
     * of 15, start miles, note, car image, signature and a blank. The signature-only form sends
     * code 16, four blanks and the signature last.
     */
    fun uploadSubDriverForm(
        jobId: String?,
        startMiles: Int,
        note: String?,
        car: ByteArray?,
        signature: ByteArray?,
    ) {
        log.error("P4020-uploadSubDriverForm jobId: $jobId")
        val jsonArray = socketArray
        val encodedCar = Base64.encodeToString(car, Base64.NO_WRAP)
        val encodedSignature = Base64.encodeToString(signature, Base64.NO_WRAP)

        jsonArray.put(jobId)
        jsonArray.put(15)
        jsonArray.put(startMiles)
        jsonArray.put(note)
        jsonArray.put(encodedCar)
        jsonArray.put(encodedSignature)
        jsonArray.put("")

        val info = jsonArray.toString()
        sendViaCmdWithBody("P4020", info)
    }

    fun uploadSubDriverFormSignature(jobId: String?, signature: ByteArray?) {
        log.error("P4020-uploadSubDriverFormSignature jobId: $jobId")
        val jsonArray = socketArray
        val encodedSignature = Base64.encodeToString(signature, Base64.NO_WRAP)

        jsonArray.put(jobId)
        jsonArray.put(16)
        jsonArray.put("")
        jsonArray.put("")
        jsonArray.put("")
        jsonArray.put("")
        jsonArray.put(encodedSignature)

        val info = jsonArray.toString()
        sendViaCmdWithBody("P4020", info)
    }

    /**
     * Report form for sub-drivers: mode becomes valueMode, meterPrice is 0, and no manual paid
     * details are sent.
     */
    fun jobReportSubDriver(
        jobId: String?,
        mode: Int,
        payType: Int,
        finalPrice: Int,
        itcPaytype: Int,
        agentLengthM: Int,
        agentWaitingSec: Int,
        waitingTimeItemList: List<Job.WaitingTimeItem>?,
    ) {
        jobReport(jobId, mode, finalPrice, 0, payType, agentLengthM, agentWaitingSec, waitingTimeItemList, null, itcPaytype)
    }

    /**
     * Report with payType 9, so the final price is the sum of manualPaidDetails and the prices are
     * also sent as a list; every other numeric field is 0.
     */
    fun jobReport(
        jobId: String?,
        manualPaidDetails: List<ManualPaidDetails>?,
    ) {
        jobReport(jobId, 0, 0, 0, 9, 0, 0, null, manualPaidDetails, 0)
    }

    /**
     * Report form (tranMode 1) of P4D07 with every field supplied by the caller.
     */
    fun jobReport(
        jobId: String?,
        valueMode: Int,
        finalPrice: Int,
        meterPrice: Int,
        payType: Int,
        agentLengthM: Int,
        agentWaitingSec: Int,
        waitingTimeItemList: List<Job.WaitingTimeItem>?,
        manualPaidDetails: List<ManualPaidDetails>?,
        itcPaytype: Int
    ) {
        jobLaunchTranOrReport(jobId, 1, valueMode, finalPrice, meterPrice, payType, agentLengthM, agentWaitingSec, waitingTimeItemList, manualPaidDetails, itcPaytype)
    }
    /**
     * Short report form with valueMode 0 and no sub-driver or manual data. Its parameter order
     * puts payType before finalPrice, unlike the full overload.
     */
    fun jobReport(jobId: String?, payType: Int, finalPrice: Int, itcPaytype: Int, meterPrice: Int) {
        jobReport(jobId, 0, finalPrice, meterPrice, payType, 0, 0, null, null, itcPaytype)
    }

    /**
     * LaunchTran form (tranMode 0) with valueMode 0 and no sub-driver data.
     */
    fun jobLaunchTran(
        jobId: String?,
        finalPrice: Int,
        meterPrice: Int,
        payType: Int,
    ) {
        jobLaunchTran(jobId, 0, finalPrice, meterPrice, payType, 0, 0, null)
    }

    fun jobLaunchTranSubDriver(
        jobId: String?,
        mode: Int,
        finalPrice: Int,
        payType: Int,
        agentLengthM: Int,
        agentWaitingSec: Int,
        waitingTimeItemList: List<Job.WaitingTimeItem>?,
    ) {
        jobLaunchTran(jobId, mode, finalPrice, 0, payType, agentLengthM, agentWaitingSec, waitingTimeItemList)
    }

    /**
     * LaunchTran never sends manual paid details and passes itcPayType 0, which P4D07 puts as null
     * anyway when tranMode is 0.
     */
    fun jobLaunchTran(
        jobId: String?,
        valueMode: Int,
        finalPrice: Int,
        meterPrice: Int,
        payType: Int,
        agentLengthM: Int,
        agentWaitingSec: Int,
        waitingTimeItemList: List<Job.WaitingTimeItem>?,
    ) {
        jobLaunchTranOrReport(jobId, 0, valueMode, finalPrice, meterPrice, payType, agentLengthM, agentWaitingSec, waitingTimeItemList, null, 0)
    }

    /**
     * Builds the single P4D07 body for both transaction launch (tranMode 0) and report (any other
     * tranMode). The later fields are filled or nulled depending on whether valueMode marks a
     * sub-driver, whether payType is 9, and on tranMode.
     */
    fun jobLaunchTranOrReport(
        jobId: String?,
        tranMode: Int,
        valueMode: Int,
        finalPrice: Int,
        meterPrice: Int,
        payType: Int,
        agentLengthM: Int,
        agentWaitingSec: Int,
        waitingTimeItemList: List<Job.WaitingTimeItem>?,
        manualPaidDetails: List<ManualPaidDetails>?,
        itcPayType: Int
    ) {
        //交易確認
        log.error("P4D07-jobLaunchTranOrReport")
        // valueMode 1 or 3 marks a sub-driver job; 0 and 2 do not.
        val isSubDriver = (valueMode == 1 || valueMode == 3)
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(payType)

        jsonArray.put(if (tranMode == 0) "LaunchTran" else "Report")

        jsonArray.put(valueMode)

        // payType 9: the final price is the sum of the manual paid details
        val finalPriceInt: Int = if (payType == 9) {
            // Null prices count as 0, so prices 100, null and 50 give 150.
            Observable.from(manualPaidDetails)
                .reduce(0) { acc, paidDetail -> acc + (paidDetail.price ?: 0) }
                .toBlocking()
                .single()
        } else {
            finalPrice
        }
        log.debug("P4D07 payType $payType finalPriceInt $finalPriceInt ")
        jsonArray.put(finalPriceInt)
        // Agent distance and waiting seconds are sent only for sub-drivers. The meter price is
        // sent only when the job is neither sub-driver nor payType 9; otherwise it is JSON null.
        jsonArray.put(if (isSubDriver) agentLengthM else null)
        jsonArray.put(if (isSubDriver) agentWaitingSec else null)
        jsonArray.put(if (isSubDriver || payType == 9) null else meterPrice)

        // A fixed "Y" appears in every P4D07.
        jsonArray.put("Y")

        // Reports with payType 9 add the individual prices joined by commas, such as "100,50".
        // Reports with other pay types add itcPayType instead, and launches send null in both
        // slots.
        jsonArray.put(if (tranMode == 1 && payType == 9) TextUtils.join(",", Observable.from(manualPaidDetails).map { it.price }.toList().toBlocking().single()) else null)
        jsonArray.put(if (tranMode == 1 && payType != 9) itcPayType else null)

        // For sub-drivers, the last element is a JSON array string of waiting periods: items
        // lacking a start or end are skipped, and a null list is sent as "[]". Other jobs send
        // JSON null.
        if (isSubDriver) {
            if (waitingTimeItemList != null) {
                val locForamt = DateUtil.FULL
                val jsArray = JSONArray()

                Observable.from(waitingTimeItemList)
                    .filter { it.start != null && it.end != null }
                    .toBlocking()
                    .forEach { item ->
                        val itemJson = JSONObject()
                        // Start and end are formatted with DateUtil.FULL before being stored as
                        // strings.
                        itemJson.put("StartTime", locForamt.format(item.start))
                        itemJson.put("EndTime", locForamt.format(item.end))
                        jsArray.put(itemJson)
                    }

                if (jsonArray.put(jsArray.toString()) == null) {
                    jsonArray.put("[]")
                }
            } else {
                jsonArray.put("[]")
            }
        } else {
            jsonArray.put(null as String?)
        }

        val info = jsonArray.toString()
        log.error("P4D07:$info")
        sendViaCmdWithBody("P4D07", info)
    }

    /**
     * P4D09 is shared by three builders. This one sends mode, a blank, then distance, waiting
     * time, and start and end miles. jobDeterminePrice and mealJobDeterminePrice send mode 0 or 2
     * with the meter price and two nulls.
     */
    fun jobDeterminePriceSubDriver(jobId: String?, mode: Int, agentDist: Int, waitingTime: Int, startMiles: Int, endMiles: Int) {
        //確認價格回應
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(mode)
        jsonArray.put("")
        jsonArray.put(agentDist)
        jsonArray.put(waitingTime)
        jsonArray.put(startMiles)
        jsonArray.put(endMiles)
        val cmd = "P4D09"
        val info = jsonArray.toString()
        log.error("$cmd-jobDeterminePriceSubDriver:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun jobDeterminePrice(jobId: String?, meterPrice: Int) {
        //確認價格回應
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(0)
        jsonArray.put(meterPrice)
        jsonArray.put(null as String?)
        jsonArray.put(null as String?)
        val cmd = "P4D09"
        val info = jsonArray.toString()
        log.error("$cmd-jobDeterminePrice:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun mealJobDeterminePrice(jobId: String?, meterPrice: Int) {
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(2)
        jsonArray.put(meterPrice)
        jsonArray.put(null as String?)
        jsonArray.put(null as String?)

        val cmd = "P4D09"
        val info = jsonArray.toString()
        log.error("$cmd-jobDeterminePrice:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun requestUserNotFind(jobId: String?) {
        val jsonArray = socketArray
        jsonArray.put(jobId)
        val cmd = "P5400"
        val info = jsonArray.toString()
        log.error("$cmd-requestUserNotFind:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Arms PA021, which the PA022 reply cancels; handleIVEData turns that reply into a bundle.
     */
    fun requestIVEData(queryStr: String?) {
        //PA021 查詢ive是否在團隊中
        startTimeOut("PA021")
        val array: JSONArray = socketArray
        array.put(queryStr)
        val cmd = "PA021"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Expects [code, message, data JSON]; missing elements fall back to 0 and empty strings
     * through optInt and optString. The data is parsed with Gson into TeamMemberQueryResult and
     * sent as a Parcelable together with code and msg. A JSONException is only recorded, and
     * nothing is broadcast.
     */
    private fun handleIVEData(body: String?) {
        log.debug("handleIVEData: $body")
        val gson = Gson()
        try {
            val jsonArray = JSONArray(body)
            val returnCode = jsonArray.optInt(0)
            val msg = jsonArray.optString(1)
            val dataString = jsonArray.optString(2)
            log.debug("handleIVEData data$dataString")
            val data = gson.fromJson(dataString, TeamMemberQueryResult::class.java)
            val extras = Bundle()
            extras.putInt("code", returnCode)
            extras.putString("msg", msg)
            extras.putParcelable("response_parcelable", data)
            broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_IVE_DATA", extras)
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reuses P4008 like jobStartOrFinish, but sends a distance of 0 as a number and nulls instead
     * of fare details.
     */
    fun missionComplete(jobId: String, status: String) {
        val jsonArray = socketArray
        jsonArray.put(jobId)
        jsonArray.put(status)
        jsonArray.put(0)
        jsonArray.put(null as String?)
        jsonArray.put(null as String?)
        val cmd = "P4008"
        val info = jsonArray.toString()
        log.error("$cmd-missionComplete:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * The rating goes in as a JSON string holding Rating as text, so 4.5f becomes "4.5". A
     * JSONException while building is recorded and stops before sending.
     */
    fun assessmentPassenger(jobId: String, msg: String, rating: Float) {
        startTimeOut("P6200")
        log.error("P6200-assessmentPassenger")
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(msg)
        try {
            val jsonObject = JSONObject()
            jsonObject.put("Rating", rating.toString())
            array.put(jsonObject.toString())
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            errorHandler.setException(e)
            return
        }
        val sendBody = array.toString()
        log.error("P6200:$array")
        sendViaCmdWithBody("P6200", sendBody)
    }

    /**
     * 司機回應Server推播消息
     * @param messageId  訊息代號
     */

    fun sendMessage(messageId: String?) {
        val array: JSONArray = socketArray
        array.put(messageId)
        val cmd = "P5000"
        val info = array.toString()
        log.error("$cmd-sendMessage:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Arms PA023, which the PA024 reply cancels.
     */
    fun requestBananaCent() {
        val array = socketArray
        startTimeOut("PA023")
        val cmd = "PA023"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Expects [code, balance, bank list]. Each bank entry is read with getString, which also gives
     * JSON text for objects, and mapped with Gson onto BananaCentBankInfo. The result goes out as
     * a Parcelable BananaCentData. A JSONException is logged and recorded, and nothing is
     * broadcast.
     */
    private fun handleBananaCentData(body: String?) {
        log.debug("handleBananaCentData: $body")
        val gson = Gson()
        try {
            val jsonArray = JSONArray(body)
            val code = jsonArray.getString(0)
            val balance = jsonArray.getString(1)
            val bankString = jsonArray.getJSONArray(2)
            val length = bankString.length()
            val bankListTemp: ArrayList<BananaCentBankInfo> = ArrayList()
            for (i in 0 until length) {
                val bank = bankString.getString(i)
                val bankInfo = gson.fromJson(bank, BananaCentBankInfo::class.java)
                bankListTemp.add(bankInfo)
            }
            val data = BananaCentData(code, balance, bankListTemp)
            val extras = Bundle()
            extras.putParcelable("response_parcelable", data)
            broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_BANANA_CENT_DATA", extras)
        } catch (e: JSONException) {
            log.debug("handleBananaCentData: error: " + e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun requestGetAddressForGPS() {
        val array: JSONArray = socketArray
        val cmd = "PA025"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    fun requestCheckCanDispatch() {
        //PA027 查詢司機是否可以出場
        val array: JSONArray = socketArray
        val cmd = "PA027"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)
    }

    /**
     * Sends the payment record as PA029. The analytics result event follows only when the record
     * has no job id, with PAYMENT_STATUS true exactly when result is 1.
     */
    fun tapToPayTradeRecord(record: T2PPaymentRecord) {
        //tap to pay EMV 交易紀錄
        //result 付款結果 1成功
        val array: JSONArray = socketArray
        array.put(record.transactionNo)
        array.put(record.result)
        array.put(record.amount)
        array.put(record.code)
        array.put(record.jobId)
        array.put(record.msg)
        array.put(record.tDate)
        array.put(record.eJNO)
        array.put(record.cardNo)
        array.put(record.authId)
        val cmd = "PA029"
        val info = array.toString()
        log.error("$cmd:$info")
        sendViaCmdWithBody(cmd, info)

        if (record.jobId.isEmpty()) {
            eventManager?.sendEvent(
                MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                mapOf(
                    MixpanelPropertyName.PAYMENT_STATUS.value to (record.result == 1)
                )
            )
        }
    }

    fun drivingEstimatedTime(jobId: String?, eta: Int) {
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(eta)
        val info = array.toString()
        log.error("PA031:$info")
        sendViaCmdWithBody("PA031", info)
    }

    //PA033 差額上傳
    fun diffAmountRecord(jobId: String?, diffAMT: Int, meterPrice: Int, finalPrice: Int) {
        val array: JSONArray = socketArray
        array.put(jobId)
        array.put(diffAMT)
        array.put(meterPrice)
        array.put(finalPrice)
        val info = array.toString()
        log.error("PA033:$info")
        sendViaCmdWithBody("PA033", info)
    }

    //出勤登記
    fun requestDispatchTask(geocodeObj: GeocodeObj, contact: String, phone: String, remark: String) {
        // A fixed "4343" precedes the location, which is the GeocodeObj serialized by Gson as a
        // JSON string.
        val array: JSONArray = socketArray
        array.put("4343")
        val gson = Gson()
        val location = gson.toJson(geocodeObj)
        array.put(location)
        array.put(contact)
        array.put(phone)
        array.put(remark)
        val info = array.toString()
        log.error("P9015:$info")
        sendViaCmdWithBody("P9015", info)
    }


    companion object {

            /**
             * Builds the filter for the broadcast actions receivers listen to. Several actions
             * sent from receivePackage are not in it: GET_FEE_TYPE, STATISTIC, ITC_RECORD,
             * GET_IVE_DATA and GET_BANANA_CENT_DATA. A receiver registered with this filter alone
             * does not get them.
             */
            fun makeSocketIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_SESSION")
            intentFilter.addAction("ACTION_LOCATION_UPDATE")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GOOGLE_DIRECTION")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_MONEY_RECORD")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_MONEY_RECORD_DETAIL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_FAIL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_SUCCESS")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_CONFIG_FAIL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_CONFIG_SUCCESS")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_MESSAGE_SUCCESS")
            intentFilter.addAction("ACTION_MISSION_ASK_ACCEPT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_CENSURE_ITEM_SUCCESS")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_INQUIRY")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN_FAIL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CANCEL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_MODIFY")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_EXECUTING_CONFIRM")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CHECK_RESULT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MSG")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_ALL_RANKS")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANKS")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RANK_DETAIL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_FAIL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_PUSH_CAR")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGOUT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RESEND_JOB")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RESERVATION_LIST")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_UNFINISH_JOB")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DRIVER_REPORT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_OTHER_DRIVER")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_HISTORY")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TIMEOUT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CENSURE_DRIVER")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CENSURE_DRIVER_NEW")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SOCKET_SEPARATE_TEST")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_DRIVER_STATUS_SUCCESS")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CLOSED_UNPAID_MISSION_LIST")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DETERMINE_JOB_PRICE")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_PAYMENT_STATUS")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DRIVER_CONNECTION_HEARTBEAT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MID_ACK")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MID_NOTICE")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MSG_LACKCAR")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_SUB_DRIVER_FORM")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_BLACK_BY_IVE")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_AGREEMENT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ATTACHED_CONTENT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_VIEW_AGREEMENT_CONTENT")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_DRIVER_LIST")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_HIGH_SPEED_RAIL_ADMIN_ACTION_RESPONSE")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SHOW_MESSAGE")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF_FINAL")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_RIDE_SHARING_DEST")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RIDE_SHARING_START")
            intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_STATE")
            return intentFilter
        }
    }
}
