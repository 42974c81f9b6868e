/*
 * Shows the driver's non-cash payment records as a list of rows, newest first. Each time the
 * screen resumes, it listens for record and timeout broadcasts. When the car is ready and a driver
 * is known, it asks the socket helper for that driver's records and shows a progress dialog. A
 * record broadcast is parsed into data, copied and sorted into datas, then drawn by setTodayData
 * into containerDetail, or replaced by a single notice when there are no records. The receiver is
 * registered only between onResume and onPause, so replies that arrive while the screen is paused
 * are not handled.
 */
package tw.com.v8.twtaxidriver.old

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltavan.rd.ivecore.socket.UnitChanger
import com.weltavan.rd.ivecore.util.AlertUtil

import java.text.SimpleDateFormat
import java.util.Date

import java9.util.Lists

import org.json.JSONArray
import org.json.JSONException

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.api.ReturnMessage
import tw.com.v8.twtaxidriver.api.response.ITCPayment
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.old.view.TopBar
import tw.com.v8.twtaxidriver.ui.state.DriverState

class NonCashRecordActivity : BaseSocketActivity(), OnChartValueSelectedListener {
    /**
     * Holds the last parsed reply from the record broadcast and is replaced on each reply.
     */
    private var data: ReturnMessage<List<ITCPayment>>? = null
    /**
     * Holds the records taken from data, sorted by transaction date in descending order;
     * setTodayData reads it with !!, so checkDataResult must set it first.
     */
    private var datas: List<ITCPayment>? = null
    /**
     * Parent for the record rows or the no-data notice, and cleared before each render.
     */
    private var containerDetail: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noncash_record)
        connectLayout()
        composeViewHandle()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ITC_RECORD")
        filter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TIMEOUT")
        LocalBroadcastManager.getInstance(this).registerReceiver(recordReceiver, filter)

        // The request is sent only when the car is ready and a driver exists; otherwise nothing is
        // requested and no dialog appears.
        if (DriverState.isCarReady) {
            val driver = ApplicationStateManager.driver
            driver?.let {
                this.progressDialog?.show()
                socketHelper.getItcRecord(it.account)
            }
        }
    }

    override fun onPause() {
        // This pairs with the registration in onResume, and the dialog is dismissed so a pending
        // request does not leave it showing after the screen is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recordReceiver)

        checkProgressDialogToDismiss()
        super.onPause()
    }

    private fun checkDataResult() {
        this.progressDialog?.dismiss()

        // A reply without a data list counts as empty, which leads to the no-data notice.
        datas = data?.data ?: emptyList()

        // newest transactions first
        Lists.sort(datas, Comparator<ITCPayment> { o1, o2 -> o2.transactionDate.compareTo(o1.transactionDate) })

        log.debug("rendering items :" + datas?.size)

        setTodayData()
    }

    private fun onNoData() {
        this.progressDialog?.let {
            if (it.isShowing)
                progressDialog?.dismiss()
        }

        // Shown in place of rows: a white, centered message with 30 dp of padding above and below.
        var textView = TextView(this)
        textView.text = getString(R.string.msg_error_no_money_record)
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
        textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        textView.layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        textView.setPadding(0, UnitChanger.dpToPx(30), 0, UnitChanger.dpToPx(30))
        this.containerDetail?.addView(textView)
    }

    /**
     * 連接layout
     */
    private fun connectLayout() {
        val topBar = findViewById<TopBar>(R.id.topbar)
        topBar.setTitle("非現金交易查詢")
        topBar.setBackShow(true)

        containerDetail = findViewById(R.id.linearLayout_money_record_detail)
    }

    @SuppressLint("SetTextI18n")
    private fun setTodayData() {
        // Clearing first stops a second reply from stacking its rows under the earlier ones.
        this.containerDetail?.removeAllViews()

        val expandableListView = this.findViewById<ExpandableListView>(R.id.expandableListView)
        // The expandable list stays hidden, because the rows are added to containerDetail instead.
        expandableListView.visibility = View.GONE

        val layoutInflater = layoutInflater

        if (datas!!.size == 0) {
            this.onNoData()
            return
        }

        // The pattern ends in a space, and two more spaces are added below, so a successful record
        // at 5 March 14:20 with payType P starts as "03/05 14:20   P 成功".
        val dateFormat = SimpleDateFormat("MM/dd HH:mm ")

        var index = 0
        while (index < datas!!.size) {
            // itemView
            val currentD = this.datas!![index]
            val itemView = layoutInflater.inflate(R.layout.item_noncash_record, containerDetail, false)

            val payment = itemView.findViewById<TextView>(R.id.textView_item_money_record_money)
            payment.text = TaxiApplication.MONEY_FORMAT.format(currentD.amt)

            // transactionDate is taken as milliseconds since the epoch.
            val df = Date(currentD.transactionDate)

            val hasMsg = !TextUtils.isEmpty(currentD.msg)

            val time = itemView.findViewById<TextView>(R.id.textView_item_money_record_time)
            val first = dateFormat.format(df) + "  " + currentD.payType + " " + if (currentD.isSuccess) "成功" else "失敗"
            val msg = "\n     \n     ${currentD.msg}\n     "
            // When the message is non-empty, trimIndent removes the blank first and last lines and
            // the five-space indent, so the summary is followed by a line break and then the
            // message.
            var finalTxt = first +  "  " +
                    if (hasMsg) msg.trimIndent() else ""
            time.text = finalTxt

            // Failed payments show the whole time and status text in red.
            if (!currentD.isSuccess) {
                val time = itemView.findViewById<TextView>(R.id.textView_item_money_record_time)
                time.setTextColor(Color.RED)
            }

            // 加入容器內
            containerDetail?.addView(itemView)

            index++
        }
    }

    /**
     * The chart selection callbacks required by the listener interface do nothing here.
     */
    override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {}

    override fun onNothingSelected() {}

    private val recordReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The reply body comes as the string extra "response" and may be null.
            val jsonBody = intent.getStringExtra("response")
            val action = intent.action
            if (action != null) {
                when (action) {
                    "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ITC_RECORD" -> try {
                        // The body is a JSON array whose first element is the serialized
                        // ReturnMessage; if this throws JSONException, the error is only logged
                        // and the dialog and rows stay as they were.
                        val jsonArray = JSONArray(jsonBody)
                        data = Gson().fromJson(jsonArray.getString(0),
                                object : TypeToken<ReturnMessage<List<ITCPayment>>>() {

                                }.type)
                        checkDataResult()
                    } catch (e: JSONException) {
                        log.info("ACTION_SOCKET_ITC_RECORD error: " + e.message)
                    }

                    "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TIMEOUT" -> if (jsonBody != null && jsonBody == "PA013") {
                        checkProgressDialogToDismiss()
                        // Confirming the alert closes the screen, since no records could be
                        // loaded.
                        AlertUtil.confirmThen(this@NonCashRecordActivity, "無法取得非現金交易資料",
                                "請重試", "確定", DialogInterface.OnClickListener { di, i ->
                                    finish()
                                })
                    }
                }
            }
        }
    }

    companion object
}
