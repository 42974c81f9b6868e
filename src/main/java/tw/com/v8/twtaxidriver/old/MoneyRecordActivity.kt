/*
 * Shows a driver's fares on three pages (today, this month and last month), each as a line chart,
 * a total amount with a job count, and a list of jobs. onResume registers recordReceiver for
 * socket broadcasts and, when the car is ready, asks socketHelper for records from the first day
 * of last month up to now; the money-record reply goes to SocketHandler together with this
 * activity. The arrow buttons move index through 0..2, and switchDataPage rebuilds the page from
 * todayList, thisMonthList or lastMonthList through setTodayData or setMonthData, both of which
 * feed updateChart. Per-job buttons blacklist a job through RefuseReasonActivity or recover it
 * through socketHelper, and the BLACK_BY_IVE reply updates the mark in the shown list. Tapping a
 * job-assign row opens a help panel whose WebView is created lazily, then destroyed on pause if
 * the panel is hidden, or on destroy.
 */
package tw.com.v8.twtaxidriver.old

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.YAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.weltavan.rd.ivecore.model.PaymentType
import com.weltavan.rd.ivecore.socket.UnitChanger
import com.weltavan.rd.ivecore.util.DateUtil
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.adapters.MoneyRecordAdapter
import tw.com.v8.twtaxidriver.databinding.ActivityMoneyRecordBinding
import tw.com.v8.twtaxidriver.databinding.ItemJobAssignInfoBinding
import tw.com.v8.twtaxidriver.extension.addOnItemClickListener
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.loadHtmlContent
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.AssignInfo
import tw.com.v8.twtaxidriver.model.CustomExpandableListAdapter
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.MoneyRecord
import tw.com.v8.twtaxidriver.model.MoneyRecordSingleDay
import tw.com.v8.twtaxidriver.model.MoneyRecordSingleItem
import tw.com.v8.twtaxidriver.model.PaymentInfo
import tw.com.v8.twtaxidriver.old.view.CustomMarkerView
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.DriverState

class MoneyRecordActivity : BaseSocketActivity(), OnChartValueSelectedListener {

  private lateinit var binding: ActivityMoneyRecordBinding

  /**
   * Current page: 0 is today, 1 this month, 2 last month; the arrow buttons change it and
   * switchDataPage wraps it back into 0..2.
   */
  var index: Int = 0
  /**
   * Records for page 0; setTodayData treats null and empty alike and shows the no-data state.
   */
  var todayList: List<MoneyRecord>? = null

  /**
   * lastMonthList feeds page 2 and thisMonthList page 1; setMonthData picks one by dateType and
   * groups it by day of month.
   */
  var lastMonthList: List<MoneyRecord>? = null
  var thisMonthList: List<MoneyRecord>? = null
  /**
   * Cached help WebView; getWebView creates it on first use, while releaseWebView and onDestroy
   * destroy it and reset it to null so the next use builds a new one.
   */
  private var webView: WebView? = null

  var firstGetData: Boolean = true

  /**
   * Raised by the recover buttons just before the request, so the BLACK_BY_IVE reply knows to
   * reload all records; cleared when that reply arrives.
   */
  private var clickRecoverBlack = false

  /**
   * Turns the record at 0-based position i into a list row numbered from 1, with a formatted fare
   * and time. Callers reverse the mapped list, so three records show as rows 3, 2, 1, each keeping
   * its number.
   */
  private val recordMapFun = { i: Int, moneyRecord: MoneyRecord ->
    MoneyRecordSingleItem().apply {
      index = i + 1
      payment = "車資 ${TaxiApplication.MONEY_FORMAT.format(moneyRecord.amount)}"
      dateTime = DateUtil.getTimeFormat(this@MoneyRecordActivity, moneyRecord.jobTime.time)
      jobID = moneyRecord.jobId
      this.moneyRecord = moneyRecord
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityMoneyRecordBinding.inflate(this.layoutInflater)
    setContentView(binding.root)

    connectLayout()

    val title = getString(R.string.title_activity_money_record)
    pageTitle = title

    composeViewHandle()
  }

  override fun onResume() {
    super.onResume()
    // Registered here and unregistered in onPause, so socket replies reach this screen only while
    // it is resumed.
    LocalBroadcastManager.getInstance(this).registerReceiver(recordReceiver,
        SocketHelper.makeSocketIntentFilter())

    // Records are requested on every resume, but only when the car is ready; otherwise the lists
    // keep whatever they already hold.
    if (DriverState.isCarReady) {
      requestData()
    }
  }

  override fun onPause() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(recordReceiver)

    checkProgressDialogToDismiss()

    // Destroys the WebView only if the help panel is hidden; an open panel keeps its page across
    // the pause.
    releaseWebView()

    super.onPause()
  }

  public override fun onBackPressed() {
    // Back first closes an open help panel, and only a second press leaves the screen.
    if (binding.helpPanel.visibility == View.VISIBLE) {
      binding.helpPanel.visibility = View.GONE
      return
    }
    super.onBackPressed()
  }

  /**
   * Today's list: the row's job goes to setJobBlack to collect a reason; nothing happens while no
   * adapter is set.
   */
  private val onSetBlackButtonClickListenerToday = { position: Int, _: View ->
    val record = binding.todayRecordList.adapter as MoneyRecordAdapter?
    record?.let {
      val data = record.data[position]
      setJobBlack(data.jobID!!)
    }
    Unit
  }

  /**
   * Month list: the group's title is the key into dataMap, then the child row is taken; a missing
   * adapter, group or row makes jobID null and the tap is ignored.
   */
  private val onSetBlackButtonClickListenerMonth = { headerPosition: Int, childPosition: Int, _: View ->
    val adapter = binding.expandableListView.expandableListAdapter as CustomExpandableListAdapter?
    val jobID: String? = adapter?.let {
      adapter.dataMap[adapter.dataTitle[headerPosition]]?.get(childPosition)?.jobID
    }
    jobID?.let { setJobBlack(it) }
    Unit
  }

  /**
   * Same lookup as the set-black listener, but the flag is raised before the request so that the
   * reply triggers a full reload.
   */
  private val onRecoverBlackButtonClickListenerToday = { position: Int, _: View ->
    val record = binding.todayRecordList.adapter as MoneyRecordAdapter?
    record?.let {
      clickRecoverBlack = true
      val data = record.data[position]
      recoverJobBlack(data.jobID!!)
    }
    Unit
  }

  private val onRecoverBlackButtonClickListenerMonth = { headerPosition: Int, childPosition: Int, _: View ->
    val adapter = binding.expandableListView.expandableListAdapter as CustomExpandableListAdapter?
    val jobID: String? = adapter?.let {
      adapter.dataMap[adapter.dataTitle[headerPosition]]?.get(childPosition)?.jobID
    }
    jobID?.let {
      clickRecoverBlack = true
      recoverJobBlack(it)
    }
    Unit
  }

  /**
   * Returns the cached WebView or builds one; if the constructor throws, the update dialog is
   * shown and null is returned, so callers must handle null.
   */
  private fun getWebView(): WebView? {
    webView?.let { return it }
    val result = kotlin.runCatching { WebView(this) }
    result.exceptionOrNull()?.run { showWebViewUpdateDialog() }
    result.getOrNull()?.run { webView = this }
    return webView
  }

  private val recordReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val action = intent.action
      val response = intent.getStringExtra("response")

      when (action) {
        "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_MONEY_RECORD" -> {
          // The money-record reply is handled off the main thread by SocketHandler, which also
          // receives this activity.
          lifecycleScope.launch(Dispatchers.IO) {
            SocketHandler.onReceiveMoneyRecord(response, this@MoneyRecordActivity)
          }
        }

        "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_BLACK_BY_IVE" -> {
          progressDialog?.dismiss()

          // Reply is a JSON array with the status at 0 and the job id at 1; missing entries read
          // as 0 and an empty string.
          val responses = JSONArray(response)
          val status = responses.optInt(0)
          val jobId = responses.optString(1)

          updateDataList(jobId, status)

          // Only a reply that follows a recover tap reloads all records; the flag is reset first
          // so that later replies only update the list.
          if (clickRecoverBlack) {
            clickRecoverBlack = false

            requestData()
          }
        }

        "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_MONEY_RECORD_DETAIL" -> {
          this.log.error("PA008 receiver")
          val paymentInfoList = ArrayList<PaymentInfo>()
          val builder = StringBuilder("")

          // Any parse error inside falls through to onFailure, which shows the generic error text
          // instead of a dialog.
          kotlin.runCatching {
            val responses = JSONArray(response)
            // Element 0 is the result code; a missing or non-integer value gets the negative
            // default and counts as no data.
            val isSuccess = responses.optInt(0, -1337)
            if (isSuccess < 0) {
              builder.append("查無資料")
            } else {
              // Element 2 is itself a JSON-array string whose entries are JSON-object strings, one
              // per payment; each is read by Gson into PaymentInfo, and its Type field, held as a
              // string, is parsed to an int to pick the PaymentType.
              val payResult = JSONArray(responses.optString(2))
              for (i in 0 until payResult.length()) {
                val temp = payResult.getString(i)
                val json = JSONObject(temp)

                val gson = Gson()
                val paymentInfo = gson.fromJson(json.toString(), PaymentInfo::class.java)
                paymentInfoList.add(paymentInfo)
                val payTypeRawValue = json.getString("Type").toInt()
                val payType = PaymentType.getPaymentTypeByCode(payTypeRawValue)
                paymentInfo.payType = payType

                var detailName = payType.title
                // For SP_CAR drivers the cash entry is shown with the other-payment label instead.
                if (TextUtils.equals(detailName, "現金")) {
                  val driver = ApplicationStateManager.driver
                  if (driver?.driverType === Driver.DriverType.SP_CAR) {
                    detailName = "其它"
                  }
                }
                builder.append(detailName).append("：  ").append(paymentInfo.price)

                // Newline between entries and none after the last, e.g. three payments give three
                // lines with two breaks.
                if (i < payResult.length() - 1) {
                  builder.append("\n")
                }
              }
            }

            // The dialog appears on both paths: with the payment lines, or with the no-data text
            // when the code is negative.
            val dialog = AlertDialog.Builder(
                this@MoneyRecordActivity, android.R.style.Theme_DeviceDefault_Dialog)
            dialog.setTitle("車資明細")
                .setMessage(builder.toString())
                .setPositiveButton(R.string.confirm, null)
            dialog.create().show()
          }.onFailure { e->
            onFailed(null)
            errorHandler?.setException(e)
          }
        }
      }
    }
  }

  /**
   * Shows the progress dialog, then requests records from the first day of the previous month, at
   * the current time of day, up to now. Example: on 15 March at 10:00 the range starts 1 February
   * at 10:00.
   */
  private fun requestData() {
    progressDialog?.apply {
      show()
    }

    val today = Calendar.getInstance()
    val twoMonthAgo = Calendar.getInstance()
    // Setting day 1 before stepping back makes the start the beginning of the previous month
    // rather than the same day one month earlier.
    twoMonthAgo.set(Calendar.DAY_OF_MONTH, 1)
    twoMonthAgo.add(Calendar.MONTH, -1)

    socketHelper.requestMoneyRecord(twoMonthAgo.time, today.time)
  }

  /**
   * Failure path; a null or empty msg falls back to the generic error text in showFailorNoDataMsg.
   */
  internal fun onFailed(msg: String?) {
    checkProgressDialogToDismiss()
    showFailorNoDataMsg(msg)
  }

  /**
   * Clears the total, job count and chart left over from the previous page before showing the
   * no-record message.
   */
  private fun onNoData() {
    checkProgressDialogToDismiss()
    binding.textViewMoneyRecordTotal.text = "$" + "-"
    binding.textViewMoneyRecordTotalJobCount.text = ""
    binding.chartMoneyRecord.clear()
    showFailorNoDataMsg(getString(R.string.msg_error_no_money_record))
  }

  private fun showFailorNoDataMsg(msg: String?) {
    binding.noneDataMsg.text = if (TextUtils.isEmpty(msg))
      getString(R.string.msg_error_get_money_record)
    else
      msg
    binding.noneDataMsg.visibility = View.VISIBLE
  }

  private fun connectLayout() {
    binding.topbar.setTitle(getString(R.string.title_activity_money_record))
    binding.topbar.setBackShow(true)

    // The arrows step index with no bounds; switchDataPage wraps it, so left from page 0 goes to 2
    // and right from 2 goes to 0.
    binding.imageButtonMoneyRecordChangeLeft.setOnClickListener {
      index--
      switchDataPage()
      logEventClickName("ChangeLeft")
    }

    binding.imageButtonMoneyRecordChangeRight.setOnClickListener {
      index++
      switchDataPage()
      logEventClickName("ChangeRight")
    }

    // The chart can be dragged and tapped for highlights but never zoomed; this activity is the
    // selection listener, and its callbacks do nothing.
    binding.chartMoneyRecord.setDragEnabled(true)
    binding.chartMoneyRecord.setScaleEnabled(false)
    binding.chartMoneyRecord.setScaleXEnabled(false)
    binding.chartMoneyRecord.setScaleYEnabled(false)
    binding.chartMoneyRecord.setTouchEnabled(true)
    binding.chartMoneyRecord.setOnChartValueSelectedListener(this)

    val marker = CustomMarkerView(this, R.layout.chart_markerview)
    binding.chartMoneyRecord.setMarkerView(marker)
    binding.chartMoneyRecord.setPinchZoom(false)
    binding.chartMoneyRecord.setDoubleTapToZoomEnabled(false)
    binding.chartMoneyRecord.setDescription("")

    val legend = binding.chartMoneyRecord.legend
    legend.isEnabled = false

    binding.chartMoneyRecord.setGridBackgroundColor(
        ContextCompat.getColor(this, R.color.gray_dark))
    binding.chartMoneyRecord.setExtraRightOffset(UnitChanger.dpToPx(10).toFloat())
    val leftAxis = binding.chartMoneyRecord.axisLeft
    leftAxis.setLabelCount(5, false)
    leftAxis.setDrawAxisLine(false)
    leftAxis.textColor = ContextCompat.getColor(this, android.R.color.white)
    leftAxis.setDrawTopYLabelEntry(true)

    // Y labels are whole numbers in the default locale's format, e.g. 1234.6 becomes 1,235 under
    // an English locale.
    leftAxis.valueFormatter = YAxisValueFormatter { f, _ ->
      val format = NumberFormat.getInstance()
      format.maximumFractionDigits = 0
      format.format(f.toDouble())
    }

    leftAxis.xOffset = UnitChanger.dpToPx(5).toFloat()

    binding.chartMoneyRecord.axisRight.isEnabled = false
    val xAxis = binding.chartMoneyRecord.xAxis
    xAxis.textColor = ContextCompat.getColor(this, android.R.color.white)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(false)

    xAxis.setAvoidFirstLastClipping(true)

    // Three dots, one per page, with index picking the lit one.
    binding.dateIndicator.createIndicators(3, index)

    val mLayoutManager = LinearLayoutManager(this)
    mLayoutManager.orientation = LinearLayoutManager.VERTICAL
    binding.todayRecordList.layoutManager = mLayoutManager

    val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    binding.todayRecordList.addItemDecoration(dividerItemDecoration)
    // Tapping a today row requests that job's payment breakdown; the reply arrives as the
    // MONEY_RECORD_DETAIL broadcast and shows as a dialog.
    binding.todayRecordList.addOnItemClickListener { position, _ ->
      val adapter = binding.todayRecordList.adapter as MoneyRecordAdapter?

      adapter?.let { socketHelper.requestPaymentDetail(adapter.data[position].jobID) }
    }

    binding.helpPanel.visibility = View.GONE
    binding.helpClose.setOnClickListener {
      binding.helpPanel.visibility = View.GONE
      logEventClickName(getString(R.string.custom_manual_paid_btn_return))
    }
  }

  /**
   * Wraps index into 0..2, hides all three content views and lets the chosen setter show the one
   * it fills; with no data, only the message becomes visible.
   */
  internal fun switchDataPage() {
    if (index < 0) {
      index = 2
    }
    if (index > 2) {
      index = 0
    }

    binding.dateIndicator.animatePageSelected(index)

    binding.expandableListView.visibility = View.GONE
    binding.noneDataMsg.visibility = View.GONE
    binding.todayRecordList.visibility = View.GONE;
    when (index) {
      0 -> setTodayData()
      1 -> setMonthData(1)
      2 -> setMonthData(2)

      else -> {
        // do nothing
      }
    }
  }

  /**
   * Blacklisting starts by asking for a reason; onActivityResult receives it under
   * REQUEST_REFUSE_REASON and passes it to sendRefuseReason.
   */
  private fun setJobBlack(jobId: String) {
    val intent = Intent(this, RefuseReasonActivity::class.java)
    intent.putExtra("job_id", jobId)
    startActivityForResult(intent, REQUEST_REFUSE_REASON)
  }

  private fun sendRefuseReason(jobId: String, reason: String) {
    progressDialog?.apply {
      show()
    }

    socketHelper.jobBlockByRefuseReason(jobId, reason);
  }

  private fun recoverJobBlack(jobId: String) {
    progressDialog?.apply {
      show()
    }

    // Unlike setting a black mark, recovering needs no reason and goes straight to the socket.
    socketHelper.jobBlackByIve(jobId, SocketHelper.BlackByIveAction.RECOVER_BLACK)
  }

  /**
   * Applies a blacklist reply to the adapter of whichever page is showing now; if the job is not
   * in it, only the redraw happens.
   */
  private fun updateDataList(jobId: String, blackStatus: Int) {
    // Status 4 marks the job as blacklisted; anything else clears the mark.
    val status = if (blackStatus == 4) {
      blackStatus.toString()
    }
    else {
      ""
    }
    when (index) {
      0 -> {
        val adapter = binding.todayRecordList.adapter as MoneyRecordAdapter?
        adapter?.let {
          adapter.data
              .find { it.jobID == jobId }
              ?.moneyRecord?.blackPhoneByIVE = status

          adapter.notifyDataSetChanged()
        }
      }
      else -> {
        val adapter = binding.expandableListView.expandableListAdapter as CustomExpandableListAdapter?
        adapter?.let {
          // On a month page the job is searched in every day group, since the reply carries only
          // the job id.
          adapter.dataMap.forEach { (_, list) ->
            list.find { it.jobID == jobId }?.moneyRecord?.blackPhoneByIVE = status
          }

          adapter.notifyDataSetChanged()
        }
      }
    }
  }

  private fun setTodayData() {
    binding.textViewMoneyRecordPeriodText.text = getString(R.string.today)
    val dateFormat = SimpleDateFormat("MM/dd yyyy", Locale.TAIWAN)
    binding.textViewMoneyRecordPeriodText.text = "本日"
    binding.textViewMoneyRecordPeriodNumber.text = dateFormat.format(Calendar.getInstance().time)
    binding.textViewMoneyRecordChartX.text = "趟數"

    val labels = arrayListOf<String>()
    val values = arrayListOf<Entry>()
    // A null or empty list shows the no-data state and leaves todayRecordList hidden.
    if (todayList.isNullOrEmpty()) {
      // No data!!
      onNoData()
      return
    } else {
      var total: Int = todayList!!.sumOf { it.amount }

      var entryIndex = 0
      // One chart point per job, with x labels counting from 1, e.g. fares 200, 350 and 180 give
      // points at x 0, 1 and 2 labelled 1, 2 and 3.
      for (record in todayList!!) {
        labels.add((entryIndex + 1).toString())
        values.add(Entry(record.amount.toFloat(), entryIndex))
        entryIndex++
      }

      // List rows come out with the last record first; see recordMapFun.
      val top3ItemList = todayList!!.mapIndexed(recordMapFun).reversed()
      val myMoneyRecordAdapter = MoneyRecordAdapter(this,
              top3ItemList, onSetBlackButtonClickListenerToday, onRecoverBlackButtonClickListenerToday)
      binding.todayRecordList.adapter = myMoneyRecordAdapter
      binding.todayRecordList.visibility = View.VISIBLE

      updateChart(labels, values)
      binding.textViewMoneyRecordTotal.text = TaxiApplication.MONEY_FORMAT.format(total)
      binding.textViewMoneyRecordTotalJobCount.text = getString(R.string.job_count_format, todayList!!.size)

      binding.chartMoneyRecord.notifyDataSetChanged()
      binding.chartMoneyRecord.invalidate()

      // Shows 6 to 10 jobs at a time, then highlights and scrolls to the last job in the list so
      // its point is in view.
      binding.chartMoneyRecord.setVisibleXRange(6f, 10f)
      val lastIndex = values.lastIndex
      setHightlight(lastIndex, 0)
      binding.chartMoneyRecord.moveViewToX(lastIndex.toFloat())
    }
  }

  // dateType 1 shows the current month, any other value the previous month.
  private fun setMonthData(dateType: Int) {
    val dateFormatONlyMonth = SimpleDateFormat("MM", Locale.TAIWAN)
    val today = Calendar.getInstance()
    val clone = today.clone () as Calendar
    binding.textViewMoneyRecordChartX.text = "日期"

    val yValues = ArrayList<Double>()
    val xValues = ArrayList<String>()
    val dateFormat = SimpleDateFormat("MM/dd", Locale.TAIWAN)
    // clone becomes the first day of the shown month and is then stepped one day at a time.
    if (dateType == 1) {
      binding.textViewMoneyRecordPeriodText.text = getString(R.string.current_month)
      clone.set(Calendar.DAY_OF_MONTH, 1)
    } else {
      binding.textViewMoneyRecordPeriodText.text = getString(R.string.last_month)
      clone.set(Calendar.DAY_OF_MONTH, 1)
      clone.add(Calendar.MONTH, -1)
    }

    binding.textViewMoneyRecordPeriodNumber.text = dateFormatONlyMonth.format(clone.time) + "月"
    val monthList = if (dateType == 1) thisMonthList else lastMonthList
    var total = 0
    if (monthList.isNullOrEmpty()) {
      // No data!!
      onNoData()
      return
    } else {
      // Group by day of month and split.
      val map = monthList.groupBy { it.jobTime.get(Calendar.DAY_OF_MONTH) }
      val byDayList = mutableListOf<MoneyRecordSingleDay>()
      // Loop covers every day of the shown month, including days still to come, which get zero
      // points. For the current month it runs while clone's month matches today's; for last month
      // it stops at the first day where year and month both reach today's, e.g. starting 1 Dec
      // 2023 with today in Jan 2024 it stops at 1 Jan 2024.
      while (if (dateType == 1) clone[Calendar.MONTH] == today[Calendar.MONTH]
          else !(clone[Calendar.YEAR] >= today[Calendar.YEAR] && clone[Calendar.MONTH] >= today[Calendar.MONTH])) {
        val day = clone[Calendar.DAY_OF_MONTH]
        // The current day's x label and group title use the today text instead of a date.
        val isToday = day == today[Calendar.DAY_OF_MONTH]
            && clone[Calendar.MONTH] == today[Calendar.MONTH]
        val records = map[day].orEmpty()
        val jobCountInDay = records.size
        var paymentSumInDay = 0.0
        for (record in records) {
          paymentSumInDay += record.amount
        }
        total += paymentSumInDay.toInt()

        if (isToday) {
          xValues.add("今天")
        } else {
          val dateStr = dateFormat.format(clone.time)
          xValues.add(dateStr)
        }
        yValues.add(paymentSumInDay)
        // Days without jobs still get a chart point but no list group.
        if (jobCountInDay > 0) {
          val moneyRecordSingleDay = MoneyRecordSingleDay()
          moneyRecordSingleDay.date = if (isToday) "今天" else DateUtil.getDateFormat(clone.time)
          moneyRecordSingleDay.amount = jobCountInDay
          moneyRecordSingleDay.payment = TaxiApplication.MONEY_FORMAT.format(paymentSumInDay)

          val top3ItemList = records.mapIndexed(recordMapFun).reversed()

          moneyRecordSingleDay.allItems = top3ItemList
          byDayList.add(moneyRecordSingleDay)
        }
        clone.add(Calendar.DATE, 1)
      }

      // One point per day, with x equal to the day number minus 1.
      val values = yValues.mapIndexed { index: Int, d: Double -> Entry(d.toFloat(), index) }
      binding.textViewMoneyRecordTotal.text = TaxiApplication.MONEY_FORMAT.format(total)
      binding.textViewMoneyRecordTotalJobCount.text = getString(R.string.job_count_format, monthList.size)

      updateChart(xValues, values)
      binding.chartMoneyRecord.notifyDataSetChanged()
      binding.chartMoneyRecord.invalidate()
      binding.chartMoneyRecord.setVisibleXRange(6f, 6f)
      // Highlights today on the current month (day 15 gives index 14) and the first day on last
      // month; the index is in range because values holds every day of the month.
      val highLightIndex = if (dateType == 1) today[Calendar.DAY_OF_MONTH] - 1
      else 0
      val yValue = values[highLightIndex].`val`

      setHightlight(highLightIndex, 0)

      // Centering waits 100 ms, so it runs after the chart has taken the new data and visible
      // range set above.
      binding.chartMoneyRecord.postDelayed({
        binding.chartMoneyRecord.centerViewTo(highLightIndex, yValue, YAxis.AxisDependency.LEFT)
        binding.chartMoneyRecord.invalidate()
      }, 100)

      // Groups are listed last day first; body maps each group to its rows, and allItems is set
      // for every group added in the loop.
      val header = byDayList.reversed()
      val body = mutableMapOf<MoneyRecordSingleDay, List<MoneyRecordSingleItem>>()
      for (i in header.indices) {
        body[header[i]] = header[i].allItems!!
      }

      binding.expandableListView.visibility = View.VISIBLE
      // setting list adapter
      val adapter = CustomExpandableListAdapter(this, header.toList(), body)
      adapter.setOnSetBlackButtonClickListener(onSetBlackButtonClickListenerMonth)
      adapter.setOnRecoverBlackButtonClickListener(onRecoverBlackButtonClickListenerMonth)
      binding.expandableListView.setAdapter(adapter)

      // Height is recomputed now and after each expand or collapse, so the list's height follows
      // its open rows.
      CustomExpandableListAdapter.setExpandableListViewHeightBasedOnChildren(binding.expandableListView)

      binding.expandableListView.setOnGroupExpandListener {
        CustomExpandableListAdapter.setExpandableListViewHeightBasedOnChildren(binding.expandableListView)
      }

      binding.expandableListView.setOnGroupCollapseListener {
        CustomExpandableListAdapter.setExpandableListViewHeightBasedOnChildren(binding.expandableListView)
      }
    }
  }

  /**
   * Callers only pass non-empty lists, which the read of the first element requires.
   */
  private fun updateChart(xVals: List<String>, yVals: List<Entry>) {
    this.log.error("yValues size:" + yVals.size)
    var max = yVals[0].`val`
    var min = yVals[0].`val`

    for (val1 in yVals) {
      val value = val1.`val`

      min = min(min, value)
      max = max(max, value)
    }

    // The Y axis is padded 20% above the max and 20% below the min, e.g. values 200 to 500 give an
    // axis of 160 to 600; an all-zero set gives 0 to 1000.
    val maxToAdjust = max * 1.2f
    val minToAdjust = min * 0.8f

    val leftAxis = binding.chartMoneyRecord.axisLeft

    var maxAdjust = if (maxToAdjust == 0f) 1000f else maxToAdjust
    this.log.debug("max:" + maxAdjust + ",min:" + minToAdjust)
    leftAxis.setAxisMaxValue(maxAdjust)
    leftAxis.setAxisMinValue(minToAdjust)

    // Values and highlight lines are hidden; the highlight still places the CustomMarkerView set
    // in connectLayout.
    val chartDataSet = LineDataSet(yVals, "data")

    chartDataSet.run {
      lineWidth = 1f
      setDrawCircleHole(true)
      setCircleColor(ContextCompat.getColor(this@MoneyRecordActivity, R.color.apptheme_color))
      setCircleColorHole(ContextCompat.getColor(this@MoneyRecordActivity, R.color.gray_dark))
      color = ContextCompat.getColor(this@MoneyRecordActivity, R.color.apptheme_color)
      highLightColor = ContextCompat.getColor(this@MoneyRecordActivity, android.R.color.white)
      valueTextSize = 9f
      fillAlpha = 65
      valueTextColor = ContextCompat.getColor(this@MoneyRecordActivity, android.R.color.white)
      fillColor = ContextCompat.getColor(this@MoneyRecordActivity, R.color.apptheme_color)
      setHighlightEnabled(true)
      setDrawHighlightIndicators(false)
      setDrawValues(false)
      setDrawFilled(true)
    }

    val lineData = LineData(xVals, chartDataSet)
    binding.chartMoneyRecord.data = lineData
    binding.chartMoneyRecord.invalidate()
  }

  override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
  }

  override fun onNothingSelected() {
  }

  /**
   * Marks the point at xIndex in the given data set, which places the marker on it.
   */
  private fun setHightlight(xIndex: Int, dataSetIndex: Int) {
    binding.chartMoneyRecord.highlightValue(xIndex, dataSetIndex)
  }

  /**
   * Acts only on an OK result with data for REQUEST_REFUSE_REASON; absent extras become empty
   * strings before sending.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      if (requestCode == REQUEST_REFUSE_REASON) {
        val reason = data.getStringExtra("refuse_reason") ?: ""
        val jobId = data.getStringExtra("job_id") ?: ""
        sendRefuseReason(jobId, reason)
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Rebuilds the job-assign rows from scratch on each call; each row opens its HTML help and logs
   * its title.
   */
  internal fun updateJobAssign(jobAssign: List<AssignInfo>) {
    binding.jobAssign.removeAllViews()

    for (info in jobAssign) {
      val inflater = layoutInflater
      val view = ItemJobAssignInfoBinding.inflate(inflater, binding.jobAssign, false)
      view.itemTitle.text = info.title
      view.itemValue.text = info.value

      binding.jobAssign.addView(view.root)

      view.root.setOnClickListener {
        showJobAssignHelp(info)
        val title = info.title
        logEventClickName(title ?: "")
      }
    }
  }

  private fun showJobAssignHelp(jobAssign: AssignInfo) {
    val parent = binding.helpWebView
    // Removing the old children first detaches the cached WebView, since a view can have only one
    // parent and adding it again would throw.
    parent.removeAllViews()

    // If no WebView can be made, the panel stays hidden and only the update dialog shows.
    val webView = getWebView()
    webView?.let {
      val params = FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT)
      parent.addView(webView, params)

      webView.loadHtmlContent(jobAssign.info)

      binding.helpPanel.visibility = View.VISIBLE
    }
  }

  private fun showWebViewUpdateDialog() {
    val dialog = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
    dialog.setTitle("無法顯示內容")
    dialog.setMessage("請至 Google Play 商店更新「Android System WebView」系統元件")
    dialog.setPositiveButton(getString(R.string.update)) { _, _ -> openWebViewInPlayStore() }
    dialog.setNegativeButton(getString(R.string.cancel), null)
    dialog.setCancelable(false)
    dialog.create().show()
  }

  /**
   * Tries the store app URI first and the web page second, starting the first one that some
   * activity can handle; if neither resolves, only a log entry is written.
   */
  private fun openWebViewInPlayStore() {
    val urls = listOf(
        "market://details?id=com.google.android.webview",
        "https://play.google.com/store/apps/details?id=com.google.android.webview")

    for (url in urls) {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      val activities = intent.resolveActivity(packageManager)
      activities?.run {
        startActivity(intent)
        return
      }
    }

    this.log.error("open Play Store Failed ...")
  }

  /**
   * Detaches and destroys the WebView whatever the panel state, unlike releaseWebView.
   */
  override fun onDestroy() {
    binding.helpWebView.removeAllViews()
    webView?.run { destroy() }
    webView = null
    super.onDestroy()
  }

  private fun releaseWebView() {
    if (binding.helpPanel.visibility == View.GONE) {
      webView?.run { destroy() }
      webView = null
    }
  }

  companion object {
    /**
     * Request code that links setJobBlack to onActivityResult.
     */
    const val REQUEST_REFUSE_REASON = 801
  }
}
