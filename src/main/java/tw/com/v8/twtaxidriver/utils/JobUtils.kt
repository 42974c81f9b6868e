/*
 * Asks the socket layer for a driving route from the driver's current location to a job's pickup
 * or drop-off point, and turns socket failure payloads into readable text. The two public
 * direction entry points differ only in the target index (0 pickup, 1 drop-off) they pass to one
 * private routine. That routine checks its inputs in order and records the target in
 * GoogleDirectionState.callTargetType. It then sends either an address-based or a coordinate-based
 * request to SocketHelper.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import android.location.Location
import android.text.TextUtils
import org.json.JSONArray
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.GoogleDirectionState

object JobUtils {
    /**
     * Pickup variant; usingType is forwarded, but it only reaches the socket when the coordinate
     * request is used.
     */
    fun requestDirectionWithJobStart(
        context: Context?,
        socketHelper: SocketHelper?,
        job: Job?,
        userLocation: Location?,
        log: Logger,
        type: String,
        usingType: Int = 0
    ) {
        requestDirectionWithJob(context, socketHelper, job, 0, userLocation, log, type, usingType)
    }

    /**
     * Drop-off variant; it never passes usingType, so the default 0 applies.
     */
    fun requestDirectionWithJobEnd(
        context: Context?,
        socketHelper: SocketHelper?,
        job: Job?,
        userLocation: Location?,
        log: Logger,
        type: String
    ) {
        requestDirectionWithJob(context, socketHelper, job, 1, userLocation, log, type)
    }

    private fun requestDirectionWithJob(
        context: Context?,
        socketHelper: SocketHelper?,
        job: Job?,
        targetTYPE: Int,
        userLocation: Location?,
        log: Logger,
        type: String,
        usingType: Int = 0
    ) {

        // target type : 0 always start
        // target type : 1 always end
        val isCallStart = targetTYPE == 0
        val startOrEnd = if (isCallStart) "start" else "end"
        val isCallEnd = targetTYPE == 1

        // Any missing input logs a reason and returns before callTargetType is touched, so a
        // rejected call leaves the previous target type in place.
        if (job == null) {
            log.debug("requestDirection:$targetTYPE: fail:Job is null.")
            return
        }

        if (userLocation == null) {
            log.debug("requestDirection:$targetTYPE: fail:User location not ready.")
            return
        }
        // Despite the name this holds the address of whichever end targetTYPE selects; an empty or
        // null address stops the request.
        val startAddress = job.getAddress(targetTYPE)
        // A drop-off the job marks as manually entered always routes by address, even when
        // coordinates exist.
        val isManuelEnd = isCallEnd && job.isManuelEndAddress
        if (TextUtils.isEmpty(startAddress)) {
            log.debug("requestDirection:$targetTYPE: fail:Job $startOrEnd address is null:$job")
            return
        }

        if (socketHelper == null) {
            log.debug("requestDirection:$targetTYPE: fail:socketHelper not ready : $context$job")
            return
        }

        if (context == null) {
            log.debug("requestDirection:$targetTYPE: fail:context is null ")
            return
        }

        // Set before either request is sent, so whatever handles the reply can tell whether the
        // route was for pickup or drop-off.
        GoogleDirectionState.callTargetType = targetTYPE

        // Without extended job info there are no coordinates to use, so the textual address is
        // sent instead.
        if (job.jobExInfo == null) {
            log.debug("requestDirection:$targetTYPE::job info is null,request Direction By Addr ")
            socketHelper.requestDirectionByAddr(
                context,
                userLocation,
                startAddress,
                job.id,
                type
            )

            return
        }

        val lat = job.getAddressLat(targetTYPE)
        val lng = job.getAddressLng(targetTYPE)

        log.debug("""
            LngLat of calling address:   $lng, $lat
            LngLat of current location:  ${userLocation.longitude} , ${userLocation.latitude}
        """.trimIndent())

        // The product is zero when either coordinate is zero, e.g. lat 25.03 and lng 0.0 give 0.0,
        // and that is treated as an unusable position.
        if (lat * lng == 0.0 || isManuelEnd) {
            log.debug(
                "GPS wrong :$lat,$lng, use $startOrEnd address, isManuelEndAddress: $isManuelEnd"
            )

            socketHelper.requestDirectionByAddr(
                context,
                userLocation,
                startAddress,
                job.id,
                type
            )

            return
        }

        log.debug("LngLat of calling address : $startOrEnd address")
        // Coordinates go over the socket as strings, with the current location first and the
        // target second.
        socketHelper.requestDirection(
            userLocation.latitude.toString(),
            userLocation.longitude.toString(),
            lat.toString(),
            lng.toString(),
            job.id,
            type,
            usingType
        )
    }

    /**
     * socketData is expected to be a JSON array [code, text]; a non-array string makes the
     * JSONArray constructor throw. Example: "[5,\"busy\"]" returns "busy". "[3]" with
     * isIgnoreThree returns "". "[2]" returns the third entry of rank_join_fail_code.
     */
    fun getFailReasonStringFromData(socketData: String, context: Context?, isIgnoreThree: Boolean): String {
        val jsonArray = JSONArray(socketData)
        // -1 marks a missing or non-integer code and later yields "".
        val type = jsonArray.optInt(0, -1)
        val dataText = if (jsonArray.length() > 1) jsonArray.getString(1) else null

        if (isIgnoreThree && type == 3) {
            return ""
        } else if (!dataText.isNullOrEmpty()) {
            return dataText
        }
        // Without a context the table cannot be read, so the result is "".
        val fails = context?.resources?.getStringArray(R.array.rank_join_fail_code) ?: return ""

        return if (type < fails.size && type != -1) {
            fails[type]
        } else {
            ""
        }
    }
}
