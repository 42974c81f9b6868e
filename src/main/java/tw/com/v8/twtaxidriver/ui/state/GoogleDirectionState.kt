/*
 * Keeps Compose-observable direction results parsed from a JSON array string. update reads the ETA
 * from index 3 and picks the response format from index 4. It then stores the object at index 0
 * and its status, and raises isNeedUpdate. The duration and distance helpers read fields according
 * to directionRes, so update must run first. stateInit clears the flag, state and data but leaves
 * etaTime and directionRes.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tw.com.v8.twtaxidriver.extension.log

object GoogleDirectionState {
    var callTargetType by mutableIntStateOf(0)
    var dataJson by mutableStateOf<JSONObject?>(null)

    var state by mutableStateOf<String?>(null)
    var etaTime by mutableStateOf<String?>(null)

    var isNeedUpdate by mutableStateOf(false)
    var directionRes by mutableStateOf<DirectionResource?>(null)


    fun stateInit() {
        isNeedUpdate = false
        state = null
        dataJson = null
    }

    /**
     * Returns true only when index 0 is non-empty and parses. An empty index 0 returns false, but
     * etaTime and directionRes have already changed by then.
     */
    fun update(dataString: String?): Boolean {
        dataString ?: return false
        try {
            val data = JSONArray(dataString)
            etaTime = data.getString(3)
            log.debug("PA002's etaTime: ${this.etaTime}")
            // Any value other than the COMPUTE_ROUTES one selects the DIRECTION format.
            directionRes = if (data.getString(4) != DirectionResource.COMPUTE_ROUTES.value) {
                DirectionResource.DIRECTION
            } else {
                DirectionResource.COMPUTE_ROUTES
            }
            val resultString = data.getString(0)
            if (resultString.isNotEmpty()) {
                val resultObj = JSONObject(resultString).also {
                    log.debug("PA002's status = ${it.getStatusOrState()}")
                }
                dataJson = resultObj.optJSONObject("GoogleJson")
                // getStatusOrState reads directionRes, so directionRes must be set above first.
                state = resultObj.getStatusOrState()
                isNeedUpdate = true
                return true
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("PA002's handleDirection: ${e.message}")
        }
        return false
    }

    /**
     * duration 為：路線的持續時間 (秒數)
     */
    @Throws(JSONException::class)
    fun getDurationForRoutes(routes: JSONObject): Int {
        if (directionRes == DirectionResource.COMPUTE_ROUTES) {
            // Compute-routes duration is a string such as "90s", which toSec turns into 90.
            return routes.getString("duration").toSec()
        } else {
            return routes.getJSONArray("legs").getJSONObject(0)
                .getJSONObject("duration")
                .getInt("value")
        }
    }

    /**
     * distance 為：路線的移動距離 (公尺)
     */
    @Throws(JSONException::class)
    fun getDistanceForRoutes(routes: JSONObject): Int {
        if (directionRes == DirectionResource.COMPUTE_ROUTES) {
            return routes.getInt("distanceMeters")
        } else {
            return routes.getJSONArray("legs").getJSONObject(0)
                .getJSONObject("distance")
                .getInt("value")
        }
    }

    fun JSONObject.getStatusOrState(): String {
        if (directionRes == DirectionResource.COMPUTE_ROUTES) {
            // A missing Result gives an empty string, while a missing State gives "0".
            return optJSONObject("Result")?.optInt("State")?.toString() ?: ""
        } else {
            return optJSONObject("GoogleJson")
                ?.optString("status")
                ?.takeIf { it.isNotBlank() }
                ?: ""
        }
    }

    fun String.toSec(): Int {
        // For example, "120s" gives 120, while "2m", "-5s" and values above Int.MAX_VALUE give -1.
        if (this.isBlank()) return -1
        if (!this.endsWith("s")) return -1
        val second = this.dropLast(1).toLongOrNull() ?: return -1
        return if (second in 0L..Int.MAX_VALUE) second.toInt() else -1
    }
}
