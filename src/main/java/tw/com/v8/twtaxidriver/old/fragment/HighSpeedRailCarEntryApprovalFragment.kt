/*
 * Shows the high-speed-rail car entry bookings for the current station in two tabs: one lists
 * bookings waiting for approval, the other lists approved and not-approved ones. While the
 * fragment is resumed, it asks the socket helper for booking data right away and then every 20
 * seconds. Results come back as local broadcasts, are split by approval state and are handed to
 * the two child pages. A separate broadcast opens a dialog whose agree or refuse button sends the
 * approval decision back through the socket helper. No queries go out until updateStation has
 * supplied a station.
 */
package tw.com.v8.twtaxidriver.old.fragment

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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.weltavan.rd.ivecore.socket.SocketClient
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailCarEntryApprovalBinding
import tw.com.v8.twtaxidriver.enums.HSRailApproveState
import tw.com.v8.twtaxidriver.extension.findFragmentAtPosition
import tw.com.v8.twtaxidriver.model.BookingData
import tw.com.v8.twtaxidriver.model.BookingDataResult
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.socket.SocketHelper

@AndroidEntryPoint
class HighSpeedRailCarEntryApprovalFragment : Hilt_HighSpeedRailCarEntryApprovalFragment() {

    companion object

    @Inject
    lateinit var socketHelper: SocketHelper

    @Inject
    lateinit var socketClient: SocketClient

    /**
     * Three actions are handled: a socket booking result, a request to query again, and a booking
     * that needs a decision. The receiver is registered only between onResume and onPause, so
     * broadcasts sent while the fragment is paused are missed.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA")
        addAction("action_refresh_booking_data")
        addAction("action_approval_booking_data")
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA" -> {
                    // API 33 and later use the typed getParcelableExtra. Older versions cast the
                    // untyped extra safely, so a missing extra or one of another type gives null
                    // and the broadcast is ignored.
                    val result = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("response_parcelable", BookingDataResult::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>("response_parcelable") as? BookingDataResult
                    }
                    result?.run {
                        updateBookData(bookingDataList)
                    }
                }
                "action_refresh_booking_data" -> {
                    // This queries with whatever station is stored, and it does nothing while
                    // station is null.
                    reservationInfoQuery()
                }
                "action_approval_booking_data" -> {
                    val data = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("response_parcelable", BookingData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>("response_parcelable") as? BookingData
                    }
                    data?.run {
                        showApprovalBookingData(this)
                    }
                }
            }
        }
    }

    /**
     * Its rankId is sent with every query and decision. While it is null, queries are skipped and
     * dialog answers send a null rankId.
     */
    private var station: StationState? = null

    private var dialog: AlertDialog? = null

    private lateinit var binding: FragmentHighSpeedRailCarEntryApprovalBinding

    /**
     * This is true only between onResume and onPause. It keeps updateStation from querying while
     * the fragment is not in the foreground.
     */
    private var isActive = false

    private var disposable: Disposable? = null

    private inner class CarEntryApprovalAdapter(
        fragmentManager: FragmentManager, lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * The count must match the tab title array and the positions 0 and 1 that updateBookData
         * looks up.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HighSpeedRailPageWaitApprovalFragment()
            else -> HighSpeedRailPageApprovedFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailCarEntryApprovalBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds a dialog showing the booking's iveNo and booking time. Agree and refuse send the same
     * change request with APPROVED or NOT_APPROVED. Cancel closes the dialog without sending
     * anything.
     */
    fun showApprovalBookingData(bookingData: BookingData) {
        val context = context ?: return
        val builder = AlertDialog.Builder(context).setMessage(
            getString(
                R.string.pending_reservation_info, bookingData.iveNo, bookingData.bookingDT
            )
        ).setPositiveButton(R.string.agree) { _, _ ->
            socketHelper.highSpeedRailReservationInfoChange(
                station?.rankId,
                true,
                HSRailApproveState.APPROVED.value,
                bookingData.getBookingStartTime(),
                bookingData.sn,
                bookingData.iveNo
            )
        }.setNegativeButton(R.string.refuse_case) { _, _ ->
            socketHelper.highSpeedRailReservationInfoChange(
                station?.rankId,
                true,
                HSRailApproveState.NOT_APPROVED.value,
                bookingData.getBookingStartTime(),
                bookingData.sn,
                bookingData.iveNo
            )
        }.setNeutralButton(R.string.cancel, null)
        // Closes any dialog that is still open, so a new booking replaces it and only one dialog
        // is on screen at a time.
        dialog?.dismiss()
        dialog = builder.create().apply {
            // The colours are set on show because AlertDialog creates its buttons only when the
            // dialog is shown, so getButton would return null before then.
            setOnShowListener {
                this@HighSpeedRailCarEntryApprovalFragment.context?.let {
                    dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(it, R.color.green_29CB4B))
                    dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(it, R.color.red_light))
                }
            }
        }
        dialog?.show()
    }

    fun updateStation(newStationState: StationState?) {
        // The station counts as changed when one appears where there was none, or when the rankId
        // differs, with null read as "". For example, null to "A" is a change, "A" to "A" is not,
        // and both null is not.
        val isNotSame = (newStationState != null && station == null)
                || (newStationState?.rankId ?: "") != (station?.rankId ?: "")
        station = newStationState
        // When the fragment is inactive, the station is only stored, and the query in onResume
        // will use it.
        if (isActive) {
            if (isNotSame) {
                reservationInfoQuery()
            }
        }
    }

    /**
     * Pages that have not been created yet cast to null and are skipped. Bookings whose
     * approvedState maps to none of the three states appear on neither page.
     */
    private fun updateBookData(dataList: List<BookingData>) {
        binding.pager.run {
            (findFragmentAtPosition(childFragmentManager, 0) as HighSpeedRailPageWaitApprovalFragment?)?.updateBookingData(
                HSRailApproveState.run {
                    dataList.filter { (map[it.approvedState]) == HSRailApproveState.WAIT_APPROVE }
                }.toMutableList()
            )
            (findFragmentAtPosition(childFragmentManager, 1) as HighSpeedRailPageApprovedFragment?)?.updateBookingData(
                HSRailApproveState.run {
                    dataList.filter { (map[it.approvedState]) == HSRailApproveState.APPROVED || (map[it.approvedState]) == HSRailApproveState.NOT_APPROVED }
                }.toMutableList()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swiping is turned off, so pages change only through the tabs. The offscreen limit keeps
        // the page that is not shown alive, so findFragmentAtPosition can still reach it.
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = CarEntryApprovalAdapter(childFragmentManager, lifecycle)
        val tabTitles = resources.getStringArray(R.array.high_speed_rail_page_approval)
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    /**
     * The old subscription is disposed first so that two timers never run at once. The first tick
     * comes 20 seconds after start, since onResume has already queried. LATEST keeps only the
     * newest tick if the main thread falls behind.
     */
    private fun startIntervalRefresh() {
        disposable?.dispose()
        disposable = Observable.interval(20, 20, TimeUnit.SECONDS).toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reservationInfoQuery()
            }
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        // If there is no context, nothing is registered and no timer starts, even though isActive
        // is already true.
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
            // Stopping the timer and unregistering both happen only when a context is present,
            // mirroring onResume.
            disposable?.dispose()
            LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
        }
    }

    override fun onDestroy() {
        // Closes a dialog that is still showing, so it does not outlive the fragment, and drops
        // the reference to it.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            dialog = null
        }
        super.onDestroy()
    }

    /**
     * Requests bookings in all three states at once, joined by getStateSplicingStr. Nothing is
     * sent while station is null.
     */
    private fun reservationInfoQuery() {
        station?.run {
            socketHelper.highSpeedRailReservationInfoQuery(
                rankId,
                true,
                HSRailApproveState.run {
                    getStateSplicingStr(
                        HSRailApproveState.WAIT_APPROVE,
                        HSRailApproveState.APPROVED,
                        HSRailApproveState.NOT_APPROVED
                    )
                }
            )
        }
    }

}
