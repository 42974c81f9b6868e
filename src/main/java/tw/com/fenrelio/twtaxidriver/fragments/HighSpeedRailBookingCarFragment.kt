/*
 * Shows the high-speed-rail car entry reservations for the current station and lets the driver
 * request or cancel one, talking to the server through SocketHelper. Queries go out from onResume,
 * a 20-second timer, pull-to-refresh and station changes, but their results come back only as
 * local broadcasts, which broadcastReceiver filters by rank id before handing the list to the
 * adapter. A new booking made in CarBookingInputFragment also comes back as a broadcast carrying
 * an hour and minute, and is sent on as a wait-approve change. onResume and onPause bracket the
 * receiver, the timer and the isActive flag. The adapter gets this fragment as its IBookDataCheck
 * and calls back into showWaitApproveBookingData.
 */
package tw.com.fenrelio.twtaxidriver.fragments

import android.content.BroadcastReceiver
import android.content.Context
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

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailCarApplicationBinding
import tw.com.v8.twtaxidriver.enums.HSRailApproveState
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.BookingData
import tw.com.v8.twtaxidriver.model.BookingDataResult
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.old.adapters.HighSpeedRailCarApplicationAdapter
import tw.com.v8.twtaxidriver.old.adapters.IBookDataCheck
import tw.com.v8.twtaxidriver.old.fragment.CarBookingInputFragment
import tw.com.v8.twtaxidriver.socket.SocketHelper

@AndroidEntryPoint
class HighSpeedRailBookingCarFragment : Fragment(), IBookDataCheck {

    /**
     * Built with this fragment as its IBookDataCheck callback, so the adapter can call
     * showWaitApproveBookingData.
     */
    private val adapter = HighSpeedRailCarApplicationAdapter(this)

    private lateinit var binding: FragmentHighSpeedRailCarApplicationBinding

    /**
     * Kept in fields so onDestroy can dismiss whichever dialog is still open.
     */
    private var dialog: AlertDialog? = null
    private var carBookingInput: CarBookingInputFragment? = null

    /**
     * True only between onResume and onPause, so a station change while hidden updates the station
     * without sending a query.
     */
    private var isActive = false
    private val Log: Logger = LoggerFactory.getLogger(HighSpeedRailBookingCarFragment::class.java)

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
        binding.rvReservationApplication.layoutManager = LinearLayoutManager(context)
        binding.rvReservationApplication.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            reservationInfoQuery()
        }

        binding.btnReservationApplication.setOnClickListener {
            showBookingCarDialog()
            val clickName = getString(R.string.reservation_application)
            sendClickLogEvent(clickName)
        }
    }


    private fun showBookingCarDialog() {
        carBookingInput = CarBookingInputFragment()
        // The dialog is shown only while a fragment manager is available. carBookingInput is
        // assigned even when it is not shown.
        fragmentManager?.let {
            carBookingInput?.setTeamNumber(getTeamId())

            val today = Calendar.getInstance()
            // Formats today as zero-padded year/month/day separated by slashes, the text the input
            // dialog is given as its date.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
            val date = dateFormat.format(today.getTime())

            carBookingInput?.setDateString(date)
            carBookingInput?.show(it, "car_booking")
        }
    }

    private fun getTeamId(): String {
        // Falls back to an empty team id when no driver is set.
        return ApplicationStateManager.driver?.teamId ?: ""
    }

    /**
     * For example, going from rank "R1" to null gives "" against "R1", which counts as a change.
     * The query that follows then sends nothing, because station is null.
     */
    fun updateStation(newStationState: StationState?) {
        val rankId = newStationState?.rankId ?: ""
        // A first station always counts as a change; otherwise compare rank ids
        val isChangeStation = (newStationState != null && station == null) || rankId != (station?.rankId ?: "")
        station = newStationState

        if (isActive && isChangeStation) {
            reservationInfoQuery()
        }
    }

    private fun reservationInfoQuery() {
        // With no station nothing is sent. The swipe spinner is cleared only by a reply broadcast,
        // so it stays on.
        station?.let {
            // Requests waiting, approved and rejected bookings in one combined state string.
            // Cancelled ones are not requested.
            val stateSplicingStr = HSRailApproveState.getStateSplicingStr(
                HSRailApproveState.WAIT_APPROVE,
                HSRailApproveState.APPROVED,
                HSRailApproveState.NOT_APPROVED
            )
            // Nothing is returned here. The reply arrives as the booking-data broadcast handled in
            // broadcastReceiver.
            socketHelper.highSpeedRailReservationInfoQuery(it.rankId, false, stateSplicingStr)
        }
    }

    private fun startIntervalRefresh() {
        // Disposes any earlier timer first, so repeated onResume calls never leave two intervals
        // running.
        disposable?.dispose()
        // The first tick comes after 20 s, because onResume has already queried. LATEST keeps only
        // the newest tick if the main thread falls behind.
        disposable = Observable.interval(20, 20, TimeUnit.SECONDS).toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                reservationInfoQuery()
            }
    }

    private var disposable : Disposable? = null
    override fun onResume() {
        super.onResume()
        isActive = true
        context?.let {
            // Registered before the first query so its reply cannot arrive unheard.
            LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)
            reservationInfoQuery()
            startIntervalRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        context?.let {
            disposable?.dispose()
            LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
        }
    }

    override fun onDestroy() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            dialog = null
        }

        // A failure while dismissing the input dialog is reported to Crashlytics instead of
        // aborting onDestroy.
        try {
            carBookingInput?.let {
                if (it.showsDialog) {
                    it.dismiss()
                }
                carBookingInput  = null
            }
        } catch (e:Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        super.onDestroy()
    }

    private fun sendClickLogEvent(clickName: String) {
        val title = getString(R.string.title_activity_high_speed_rail)
        val category = getString(R.string.car_entry_approval)
        FirebaseUtil.logEventForTitleAndClickName(context, title, category, clickName)
    }

    override fun showWaitApproveBookingData(bookingData: BookingData) {
        context?.let {
            val builder = AlertDialog.Builder(it)
            // The message is filled with the booking's iveNo and bookingDT.
            val message =  getString(R.string.pending_reservation_info, bookingData.iveNo, bookingData.bookingDT)
            // Cancelling sends a CANCEL state change keyed by the booking's start time and sn. The
            // refreshed list arrives later through the broadcast.
            builder.setMessage(message)
                .setPositiveButton(R.string.cancel_reservation_application) { _, _ ->
                    socketHelper.highSpeedRailReservationInfoChange(
                        station?.rankId,
                        false,
                        HSRailApproveState.CANCEL.value,
                        bookingData.bookingStartTime,
                        bookingData.sn,
                        getTeamId()
                    )
                }
                .setNegativeButton(R.string.exit, null)

            dialog = builder.create().apply {
                // Buttons exist only once the dialog is shown, so the red colour is applied in the
                // show listener.
                setOnShowListener {
                    this@HighSpeedRailBookingCarFragment.context?.let { context ->
                        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                            ?.setTextColor(ContextCompat.getColor(context, R.color.red_light))
                    }
                }
            }
            dialog?.show()
        }
    }

    private var station: StationState? = null
    /**
     * One action carries query replies. The other carries a booking entered in the input dialog.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA")
        addAction("action_new_booking_data")
    }

    @Inject
    lateinit var socketClient: SocketClient

    @Inject
    lateinit var socketHelper: SocketHelper

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "action_new_booking_data" -> {
                    // The variable named second holds the "intent_minute" extra. Both extras
                    // default to 0 when absent.
                    val hour = intent.getIntExtra("intent_hour", 0)
                    val second = intent.getIntExtra("intent_minute", 0)

                    // Today's date with the hour and minute replaced. For example, hour 14 and
                    // minute 30 give today at 14:30, with seconds and milliseconds left at the
                    // current time.
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, second)
                    }

                    // A new request is sent with sn 0 and the wait-approve state.
                    socketHelper.highSpeedRailReservationInfoChange(
                        station?.rankId, false,
                        HSRailApproveState.WAIT_APPROVE.value,
                        calendar.time, 0, getTeamId()
                    )
                }

                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA" -> {
                    // The spinner is stopped on every reply, even one for another station.
                    binding.swipeRefreshLayout.isRefreshing = false

                    // On API 33 and later the typed overload is used. Earlier versions cast the
                    // untyped result, so a parcel of another type becomes null and is ignored.
                    val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("response_parcelable", BookingDataResult::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("response_parcelable") as? BookingDataResult
                    }

                    // Drops stale replies whose rank differs from the current station, for example
                    // one that arrives after the station changed.
                    if (response != null && response.rankId == station?.rankId) {
                        adapter.setList(response.bookingDataList)
                    }
                }
            }
        }
    }

    companion object
}
