/*
 * Shows the high-speed-rail car booking list for the current station and lets the driver file a
 * new booking or cancel a pending one. Requests go out through socketHelper keyed by the station's
 * rankId, and replies come back as local broadcasts that fill the adapter only while their rankId
 * still matches. Queries run on swipe-refresh, on a station change while resumed, on resume, and
 * every 20 seconds from an Rx interval. The timer and the receiver are both started in onResume
 * and stopped in onPause, and any open dialogs are dismissed in onDestroy.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.util.FirebaseUtil
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.adapters.HighSpeedRailCarApplicationAdapter
import tw.com.v8.twtaxidriver.adapters.IBookDataCheck
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailCarApplicationBinding
import tw.com.v8.twtaxidriver.enums.HSRailApproveState
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.BookingData
import tw.com.v8.twtaxidriver.model.BookingDataResult
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.socket.SocketHelper

@AndroidEntryPoint
class HighSpeedRailBookingCarFragment: Hilt_HighSpeedRailBookingCarFragment(), IBookDataCheck {

    companion object

    /**
     * Set in onCreateView; the receiver reads it, and is only registered in onResume, after the
     * view exists.
     */
    private lateinit var binding: FragmentHighSpeedRailCarApplicationBinding
    /**
     * The adapter receives this fragment as its IBookDataCheck.
     */
    private val adapter = HighSpeedRailCarApplicationAdapter(this)
    /**
     * While null, reservationInfoQuery sends nothing.
     */
    private var station: StationState? = null
    /**
     * Kept only so onDestroy can dismiss it.
     */
    private var carBookingInput: CarBookingInputFragment? = null
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var socketClient: SocketClient

    @Inject
    lateinit var socketHelper: SocketHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailCarApplicationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvReservationApplication.layoutManager = LinearLayoutManager(this.context)
        binding.rvReservationApplication.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            reservationInfoQuery()
        }

        binding.btnReservationApplication.setOnClickListener {
            showBookingCarDialog()
            sendClickLogEvent(getString(R.string.reservation_application))
        }
    }

    private fun showBookingCarDialog() {
        carBookingInput = CarBookingInputFragment()
        // Null when the fragment has no manager, and then no input dialog is shown.
        val ft = fragmentManager
        if (ft != null) {
            carBookingInput?.setTeamNumber(getTeamId())
            val c = Calendar.getInstance()
            // Today's date, as year, month and day separated by slashes, preselected in the input
            // dialog.
            val dateString = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(c.time)
            carBookingInput?.setDateString(dateString)
            carBookingInput?.show(ft, "car_booking")
        }
    }

    private fun getTeamId(): String {
        // Empty string when no driver is set.
        return ApplicationStateManager.driver?.teamId ?: ""
    }

    /**
     * Stores the station even while paused, so the query in onResume uses the latest one. For
     * example, rank A to A sends nothing, and null to B sends a query. B to null counts as
     * changed, because B differs from the empty string, but the query then does nothing since
     * station is null.
     */
    fun updateStation(newStationState: StationState?) {
        // A first station always counts as a change; otherwise compare the rank ids
        val isRankChanged = (newStationState != null && station == null) ||
                newStationState?.rankId.orEmpty() != station?.rankId.orEmpty()
        station = newStationState
        // A paused fragment skips the query; onResume queries again anyway.
        if (isActive && isRankChanged) {
            reservationInfoQuery()
        }
    }

    /**
     * Asks for bookings in the waiting, approved and not-approved states only.
     */
    private fun reservationInfoQuery() {
        station?.let { station ->
            val stateListStr = HSRailApproveState.getStateSplicingStr(HSRailApproveState.WAIT_APPROVE,
                HSRailApproveState.APPROVED,HSRailApproveState.NOT_APPROVED)
            socketHelper.highSpeedRailReservationInfoQuery(
                station.rankId,
                false,
                stateListStr
            )
        }
    }

    private var disposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun startIntervalRefresh() {
        // Stops any earlier timer, so a repeated call never leaves two timers running.
        disposable?.dispose()
        // The first tick comes after 20 seconds, so the direct query in onResume covers the start.
        // LATEST drops ticks that pile up, and ticks run on the main thread.
        disposable = Observable.interval(20, 20, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reservationInfoQuery()
            }
    }

    /**
     * True only between onResume and onPause.
     */
    private var isActive = false
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA")
        addAction("action_new_booking_data")
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action){
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA" -> {
                    // Stops the spinner on every reply, even one that is null or for another rank.
                    binding.swipeRefreshLayout.isRefreshing = false

                    // API 33 and later use the typed lookup. Older versions cast, which gives null
                    // if the extra has another type.
                    val result = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("response_parcelable", BookingDataResult::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>("response_parcelable") as? BookingDataResult
                    }

                    if (result != null){
                        // Drops replies for any other rank, such as a late answer for the station
                        // held before updateStation.
                        if (result.rankId == station?.rankId){
                            adapter.setList(result.bookingDataList)
                        }
                    }
                }
                "action_new_booking_data" ->{
                    // A missing extra defaults to 0, so a missing hour and minute give midnight.
                    val hour = intent.getIntExtra("intent_hour", 0)
                    val minute = intent.getIntExtra("intent_minute", 0)
                    // Keeps today's date and the current seconds and milliseconds, replacing only
                    // the hour and minute.
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                    }
                    // Sends a waiting-for-approval request, with 0 in place of a booking serial
                    // number; rankId is null when no station is set.
                    socketHelper.highSpeedRailReservationInfoChange(
                        station?.rankId, false,
                        HSRailApproveState.WAIT_APPROVE.value, calendar.time, 0, getTeamId())
                }
            }
        }
    }



    /**
     * Registers the receiver before sending the first query, so that query's reply can be
     * received.
     */
    override fun onResume() {
        super.onResume()
        isActive = true
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)
            reservationInfoQuery()
            startIntervalRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        context?.let {
            // Disposing here means the interval can no longer fire while the receiver is
            // unregistered.
            disposable?.dispose()
            LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
        }
    }

    override fun onDestroy() {
        // Closes the cancel dialog so it does not outlive the fragment.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            dialog = null
        }
        // Any exception from dismissing the input dialog is recorded in Crashlytics instead of
        // crashing teardown.
        kotlin.runCatching{
            carBookingInput?.let {
                if (it.showsDialog) {
                    it.dismiss()
                }
                carBookingInput = null
            }
        }.exceptionOrNull()?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        super.onDestroy()
    }

    private fun sendClickLogEvent(clickName: String) {
        // Logs the click under the high-speed-rail title, with the car entry approval string and
        // the clicked name as its path.
        val titleName = getString(R.string.title_activity_high_speed_rail)
        FirebaseUtil.logEventForTitleAndClickName(context, titleName,
            arrayOf(getString(R.string.car_entry_approval), clickName))
    }

    /**
     * Shows the pending booking's vehicle number and time. The positive button sends a CANCEL
     * change for that booking, using its start time and serial number; the negative button just
     * closes the dialog.
     */
    override fun showWaitApproveBookingData(bookingData: BookingData) {
        context?.let { context ->
            val dialogBuilder = AlertDialog.Builder(context)
                .setMessage(getString(R.string.pending_reservation_info,bookingData.iveNo,bookingData.bookingDT))
                .setPositiveButton(R.string.cancel_reservation_application) { _: DialogInterface, _: Int ->
                    socketHelper.highSpeedRailReservationInfoChange(
                        station?.rankId,
                        false,
                        HSRailApproveState.CANCEL.value,
                        bookingData.getBookingStartTime(),
                        bookingData.sn,
                        getTeamId()
                    )
                }
                .setNegativeButton(R.string.exit, null)
            dialog = dialogBuilder.create()
            // AlertDialog buttons exist only once the dialog is shown, so the red colour is
            // applied in the show listener.
            dialog?.setOnShowListener {
                this@HighSpeedRailBookingCarFragment.context?.let {
                    dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.red_light,
                        )
                    )
                }

            }
            dialog?.show()
        }
    }

}
