/*
 * Reads a rate from a socket body: Gson parses element 0 of the JSON array as a RecordResult, and
 * the jobAssign entry with the fixed title has its value trimmed and any trailing % removed, so "
 * 87% " gives "87". A missing entry returns null.
 */
@file:JvmName("SocketHelperKt")

package tw.com.v8.twtaxidriver.socket

import com.google.gson.Gson
import org.json.JSONArray
import tw.com.v8.twtaxidriver.model.RecordResult

fun extractAcceptanceRate(bodyString: String): String? {

    val jsonArray = JSONArray(bodyString)
    val dataString = jsonArray.optString(0)
    val data = Gson().fromJson(dataString, RecordResult::class.java)
    val jobAssign = data?.jobAssign

    return jobAssign?.firstOrNull { it.title == "承接率" }?.let { jobAssignItem ->
        jobAssignItem.value?.trim()?.removeSuffix("%")
    }
}
