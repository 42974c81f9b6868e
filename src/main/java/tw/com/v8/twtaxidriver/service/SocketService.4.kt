package tw.com.v8.twtaxidriver.service

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.BookingData
import tw.com.v8.twtaxidriver.model.BookingDataResult
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.model.PopupMessage
import tw.com.v8.twtaxidriver.model.RidesharingInfo
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.RideSharingState
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

@AndroidEntryPoint
class SocketService: Hilt_SocketService(), SocketClient.ConnectListener {

    companion object {

        const val ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA"

        const val ACTION_SOCKET_UPDATE_STATE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_STATE"

        //同乘
        const val ACTION_SOCKET_RIDE_SHARING_START = "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RIDE_SHARING_START"
        const val ACTION_SOCKET_SET_RIDE_SHARING_DEST = "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_RIDE_SHARING_DEST"

    }


    @Inject
    lateinit var socketHelper: SocketHelper

    /**
     * The body is a JSON array: index 0 is a code, index 1 a PopupMessage as JSON text and index 2
     * a RidesharingInfo as JSON text. A malformed body throws out of this method, because there is
     * no try block here.
     */
    private fun handleRideSharing(body: String) {
        log.debug("handleRideSharing: $body")
        val gson = Gson()
        val jsonArray = JSONArray(body)
        val message = gson.fromJson(
            jsonArray.optString(1),
            PopupMessage::class.java
        )
        val info = gson.fromJson(
            jsonArray.optString(2),
            RidesharingInfo::class.java
        )
        // This is stored before any dialog is built, so the RideSharingCheck counts below read the
        // info from this same message.
        ApplicationStateManager.ridesharingInfo = info

        // 0: follow the current ride-sharing state, otherwise show the received message
        when (jsonArray.optInt(0)) {
            0 -> {
                when (DriverState.rideSharingState) {
                    RideSharingState.P1 -> {
                        // A driver who is on a schedule or reservation also gets a "not now"
                        // choice. Both that choice and cancel clear busy and report status, so
                        // declining makes the driver available again.
                        if (DriverState.displayState is TaxiDisplayState.Schedule
                            || DriverState.displayState is TaxiDisplayState.Reserved
                        ) {
                            PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                    title = getString(R.string.ride_sharing_msg_title),
                                    content = getString(R.string.ride_sharing_msg_notice_schedule),
                                    singleButton = false,
                                    primaryOption = PublicMsgOption(
                                        title = getString(R.string.ride_sharing_msg_set_location),
                                        action = {
                                            broadcastExtras(
                                                ACTION_SOCKET_SET_RIDE_SHARING_DEST,
                                                null
                                            )
                                        }
                                    ),
                                    secondOption = PublicMsgOption(
                                        title = getString(R.string.not_now),
                                        action = {
                                            DriverState.busy =
                                                false
                                            socketHelper.statusReport()
                                        }
                                    ),
                                    cancelAction = {
                                        DriverState.busy =
                                            false
                                        socketHelper.statusReport()
                                    },
                                    specialMsgType = SpecialMsgType.RideSharingCheck(
                                        ApplicationStateManager.ridesharingInfo?.ridesharingLaveTimes
                                            ?: 0
                                    )
                                )
                            )
                        } else {
                            // Here there is only the set-location button. Dismissing still clears
                            // busy and reports status.
                            PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                    title = getString(R.string.ride_sharing_msg_title),
                                    content = getString(R.string.ride_sharing_msg_notice),
                                    singleButton = false,
                                    primaryOption = PublicMsgOption(
                                        title = getString(R.string.ride_sharing_msg_set_location),
                                        action = {
                                            broadcastExtras(
                                                ACTION_SOCKET_SET_RIDE_SHARING_DEST,
                                                null
                                            )
                                        }
                                    ),
                                    cancelAction = {
                                        DriverState.busy =
                                            false
                                        socketHelper.statusReport()
                                    },
                                    specialMsgType = SpecialMsgType.RideSharingCheck(
                                        ApplicationStateManager.ridesharingInfo?.ridesharingLaveTimes
                                            ?: 0
                                    )
                                )
                            )
                        }
                    }
                    RideSharingState.P2 -> {
                        PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                title = getString(R.string.ride_sharing_confirm_destination),
                                content = getString(R.string.ride_sharing_confirm_destination_hint),
                                primaryOption = PublicMsgOption(
                                    title = getString(R.string.confirm),
                                    action = {
                                        if (ApplicationStateManager.station != null) {
                                            // While a rank is held, confirming only leaves it with
                                            // argument 0. The state is not set to Y and
                                            // setRideSharing is not sent from this branch.
                                            socketHelper.exitRank(
                                                ApplicationStateManager.station?.rankId,
                                                0
                                            )
                                        } else {
                                            // The state becomes Y before the request is sent, so
                                            // later status reports already carry Y.
                                            DriverState.rideSharingState =
                                                RideSharingState.Y
                                            // Each geocoder field may be null when no destination
                                            // object is set. Nulls are passed through unchanged.
                                            socketHelper.setRideSharing(
                                                "Y",
                                                DriverState.rideSharingGisObj?.geocoder?.address,
                                                DriverState.rideSharingGisObj?.geocoder?.lng,
                                                DriverState.rideSharingGisObj?.geocoder?.lat,
                                                DriverState.rideSharingGisObj?.geocoder?.addrId
                                            )
                                        }
                                    }
                                ),
                                secondOption = PublicMsgOption(
                                    title = getString(R.string.not_now)
                                ),
                                specialMsgType = SpecialMsgType.RideSharingCommon(
                                    DriverState.rideSharingGisObj?.geocoder?.address
                                        .orEmpty()
                                )
                            )
                        )
                    }
                    RideSharingState.Y -> {
                        // A string template writes a null destAddr as the text "null", not an
                        // empty string.
                        DriverState.rideSharingDestAddr =
                            "${info.destAddr}"
                        // A missing reciprocal starts the countdown from 0.
                        DriverState.startRidesharingCountdown(
                            info.ridesharingReciprocal ?: 0
                        )
                        DriverState.updateState(this)
                        broadcastExtras(ACTION_SOCKET_RIDE_SHARING_START, null)
                    }
                    RideSharingState.N -> {
                        // Info is cleared and the state reset before listeners are told, so
                        // anything reacting to the broadcast sees no ride sharing.
                        ApplicationStateManager.ridesharingInfo =
                            null
                        DriverState.rideSharingState =
                            RideSharingState.None
                        DriverState.stopRidesharingCountdown()
                        broadcastUpdate(ACTION_SOCKET_UPDATE_STATE, null)
                        DriverState.updateState(this)
                    }
                    else -> Unit
                }
            }

            else -> PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = message.title,
                    content = message.content,
                    singleButton = false,
                    primaryOption = PublicMsgOption(
                        title = getString(R.string.confirm_msg),
                        action = {
                            if (DriverState.rideSharingState == RideSharingState.P1) {
                                DriverState.busy = false
                                socketHelper.statusReport()
                            }
                        }
                    ),
                    cancelAction = {
                        if (DriverState.rideSharingState == RideSharingState.P1) {
                            DriverState.busy = false
                            socketHelper.statusReport()
                        }
                    }
                )
            )
        }
    }

    /**
     * Every failure is swallowed. It is recorded in Crashlytics and nothing is broadcast.
     */
    @Suppress("SwallowedException")
    private fun handleHighSpeedRailReservation(body: String) {
        log.debug("handleHighSpeedRailReservation: $body")
        val gson = Gson()
        try {
            val outterJSONArray = JSONArray(body)
            val status = outterJSONArray.optString(0)
            val lastDispatch = outterJSONArray.optString(1)
            // optJSONArray gives null when index 2 is absent or not an array. The length call then
            // throws, which lands in the catch, so no broadcast goes out.
            val innerJSONArray = outterJSONArray.optJSONArray(2)
            val datas = mutableListOf<BookingData>()
            for (i in 0 until innerJSONArray.length()) {
                datas.add(
                    gson.fromJson(
                        innerJSONArray.optString(i),
                        BookingData::class.java
                    )
                )
            }

            val data = BookingDataResult(status, lastDispatch, datas)

            val bundle = Bundle().apply {
                // Receivers read the result under this exact key.
                putParcelable("response_parcelable", data)
            }
            broadcastExtras(ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA, bundle)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }



    private fun handleJoinFailRank(body: String) {
        log.debug("handleJoinFailRank")

        try {
            val jsonArray = JSONArray(body)
            // A missing or non-numeric code becomes -1, which matches nothing below, so the body
            // is ignored.
            val joinOrder = jsonArray.optInt(0, -1)

            ApplicationStateManager.station?.let {
                // Only code 3 resets the held station. It drops join and reservation flags, the
                // expiry and the refresh request.
                if (joinOrder == 3) {

                    it.apply {
                        join = false
                        reserving = false
                        reservingType = -1
                        reservingUntil = 0L
                        needToRequestRefresh = false

                        if (isHighSpeedRail) {
                            // Only a high-speed-rail station gets a fresh, empty model. This
                            // discards any earlier rail data.
                            highSpeedRailStationModel = HighSpeedRailStationModel()
                        }
                    }

                    // Sync runs after all fields are reset, so AddStationState never copies a
                    // half-cleared station.
                    AddStationState.synchronize(it)
                }
            }



            // This runs even when no station is held, so the ver8 state leaves the rank and the UI
            // refreshes regardless.
            if (joinOrder == 3) {
                ApplicationStateManager.taxiVer8State?.exitRank()
                DriverState.updateState(this)
            }

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("handleJoinFailRank e: $e")
        }

    }
}
