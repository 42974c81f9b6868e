/*
 * Shows driver statistics fetched over the socket. onResume registers a local receiver for the
 * statistic action and, if the car is ready and no data has arrived yet, shows progress and
 * requests statistics; onPause undoes the registration and dismisses the progress dialog. The
 * response is a JSON array: element 0 is a JSON string for StatisticResult, and element 1 is an
 * object mapping group IDs to help HTML. handleStatistic parses both, and updateGroup attaches
 * each group's help and installs the RecyclerView adapter. gotData, set on the first handled
 * response, stops later resumes from requesting again.
 */
package tw.com.v8.twtaxidriver.old

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

import tw.com.v8.twtaxidriver.adapters.StatisticGroupAdapter
import tw.com.v8.twtaxidriver.databinding.ActivityStatisticBinding
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.StatisticDataGroup
import tw.com.v8.twtaxidriver.model.StatisticResult
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.fenrelio.twtaxidriver.R

class StatisticActivity : BaseSocketActivity() {
    private var gotData = false
    private lateinit var binding: ActivityStatisticBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatisticBinding.inflate(layoutInflater)
        setContentView(binding.root)
        connectLayout()

        val title = getString(R.string.title_activity_statistic)
        // pageTitle is later passed to StatisticGroupAdapter in updateGroup.
        pageTitle = title

        composeViewHandle()

    }



    /**
     * Turns the help object into a key-to-string map, so that updateGroup can look up each group's
     * help by groupID.
     */
    private fun parseHelpHtml(htmlObj: JSONObject): Map<String, String> {
        return htmlObj.keys().asSequence().toList().map {
            it to htmlObj.optString(it)
        }.toMap()
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter().apply {
            addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_STATISTIC")
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            intentFilter
        )

        // If the car is not ready, nothing is requested and no list is built on this resume.
        if (DriverState.isCarReady && !gotData) {

            requestData()
        }
    }

    override fun onPause() {
        // The receiver is registered only while resumed, so a response that arrives while paused
        // is dropped. gotData then stays false, and the next resume requests again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        checkProgressDialogToDismiss()
        super.onPause()
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val message = intent.getStringExtra("response")
            when (action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_STATISTIC" -> {
                    // The progress dialog is dismissed before parsing starts.
                    progressDialog?.dismiss()
                    handleStatistic(message)
                }
            }
        }
    }

    // 請求統計資料
    private fun requestData() {
        progressDialog?.show()
        socketHelper.getStatistic()
    }

    //頁面配置
    private fun connectLayout() {
        binding.topbar.setTitle(getString(R.string.title_activity_statistic))
        binding.topbar.setBackShow(true)
    }

    private fun updateGroup(data: List<StatisticDataGroup>, manual: Map<String, String>) {

        data.forEach {
            // A group whose ID has no entry in the help map gets a null helpHtml.
            it.helpHtml = manual[it.groupID]
        }

        // 設定RecyclerView的LinearLayoutManager
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.statisticGroupList.layoutManager = mLayoutManager
        binding.statisticGroupList.adapter = StatisticGroupAdapter(this, data, pageTitle)
        binding.statisticGroupList.visibility = View.VISIBLE
        binding.statisticGroupList.addItemDecoration(
            DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL)
        )



    }

    private fun handleStatistic(message: String?) {
        message?.let {
            // Set before parsing, so a later resume will not re-request even if this response
            // yields no groups.
            gotData = true
            val gson = Gson()
            log?.error("ACTION_SOCKET_STATISTIC:")

            val arr = JSONArray(it)


            // optJSONObject returns null when element 1 is missing or is not an object, and the !!
            // below then throws.
            val result = arr.optString(0)
            val helpHtml = arr.optJSONObject(1)



            // When businessData is null, an empty list still installs the adapter and makes the
            // list visible.
            gson.fromJson(
                    result,
                    StatisticResult::class.java).businessData?.let {
                updateGroup(it, parseHelpHtml(helpHtml!!))
            } ?: updateGroup(listOf(), parseHelpHtml(helpHtml!!))



        }
    }
}
