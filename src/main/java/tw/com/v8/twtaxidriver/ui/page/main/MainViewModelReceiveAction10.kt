/*
 * Parses a reservation list from a JSON body that is encoded twice, turns each entry into a
 * JobInfo with Gson and hands the list to updateReserveJobs. Any failure is sent to Crashlytics
 * instead.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import org.json.JSONArray

import tw.com.v8.twtaxidriver.model.JobInfo

fun MainViewModel.receiveAction10(body: String, context: Context) {
    try {
        // 處理外層 JSON，取出第一個元素
        val jSonArray = JSONArray(JSONArray(body).getString(0))
        val gson = Gson()
        val reservations = ArrayList<JobInfo>()
        // 將 JSON 陣列 parse 成 List
        if (jSonArray.length() > 0) {
            for (i in 0 until jSonArray.length()) {
                val reserve = gson.fromJson(jSonArray.getString(i), JobInfo::class.java)
                // A null parse result throws here, so the catch reports it and the update is
                // skipped.
                reservations.add(reserve!!)
            }
        }
        // An empty inner array still calls this, with an empty list.
        updateReserveJobs(
            context,
            reservations
        )
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
