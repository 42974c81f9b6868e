/*
 * Shows high-speed rail station entry reservations in two tabs, one for those waiting for approval
 * and one for those approved or refused, and lets the user approve or refuse a booking. Queries go
 * out through the socket helper for the current station: once on resume, every 20 seconds while
 * resumed, and whenever the station's rankId changes. Results and approval requests come back as
 * local broadcasts, which the receiver splits by approval state into the two child pages or turns
 * into a dialog. Nothing is queried until updateStation has supplied a station, and broadcasts are
 * only received between onResume and onPause.
 */
package tw.com.fenrelio.twtaxidriver.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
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

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailCarEntryApprovalBinding
import tw.com.v8.twtaxidriver.enums.HSRailApproveState
import tw.com.v8.twtaxidriver.extension.findFragmentAtPosition
import tw.com.v8.twtaxidriver.model.BookingData
import tw.com.v8.twtaxidriver.model.BookingDataResult
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.socket.SocketHelper

//高鐵進站預約審核
@AndroidEntryPoint
class HighSpeedRailCarEntryApprovalFragment : Fragment() {

    private lateinit var binding: FragmentHighSpeedRailCarEntryApprovalBinding

    private val Log: Logger = LoggerFactory.getLogger(HighSpeedRailCarEntryApprovalFragment::class.java)

    @Inject
    lateinit var socketHelper: SocketHelper

    @Inject
    lateinit var socketClient: SocketClient

    /**
     * Stays null until updateStation is called; while null, reservationInfoQuery sends nothing and
     * the dialog buttons pass a null rankId.
     */
    private var station: StationState? = null

    /**
     * Only one approval dialog is kept; a new one dismisses the old, and onDestroy clears it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Holds the 20-second refresh subscription; it is disposed before restarting and in onPause,
     * so only one timer runs.
     */
    private var disposable: Disposable? = null

    // True between onResume and onPause
    private var isActive = false

    /**
     * Each action here matches one branch of the receiver's when; an action missing here would
     * never reach it.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA")//刷新資料
        addAction("action_refresh_booking_data")
        addAction("action_approval_booking_data")//審核
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA" -> {
                    // Reads the result the typed way on API 33 and later and by a safe cast before
                    // that; a missing or mistyped extra returns without touching the pages.
                    val position = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            intent.getParcelableExtra(
                                "response_parcelable",
                                BookingDataResult::class.java
                            )
                        }
                        else -> {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<android.os.Parcelable>("response_parcelable") as? BookingDataResult
                        }
                    } ?: return

                    updateBookData(position.bookingDataList)
                }
                "action_refresh_booking_data" -> {
                    // Only re-queries when a station is set.
                    reservationInfoQuery()
                }
                "action_approval_booking_data" -> {
                    // Approval requests use the same extra key but carry a single BookingData.
                    val bookingData = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            intent.getParcelableExtra(
                                "response_parcelable",
                                BookingData::class.java
                            )
                        }
                        else -> {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<android.os.Parcelable>("response_parcelable") as? BookingData
                        }
                    } ?: return

                    showApprovalBookingData(bookingData)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false leaves attaching the root to the fragment manager.
        binding = FragmentHighSpeedRailCarEntryApprovalBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    //審核等待
    fun showApprovalBookingData(bookingData: BookingData) {

        context?.let { context ->

            val builder = AlertDialog.Builder(context)

            // The message shows the booking's iveNo and bookingDT through the string resource's
            // format arguments.
            val message = getString(
                R.string.pending_reservation_info,
                bookingData.iveNo,
                bookingData.bookingDT
            )

            builder.setMessage(message)

            // Both buttons send the same fields and differ only in the approval state value;
            // AlertDialog closes itself after either click.
            builder.setPositiveButton(R.string.agree) { dialog, which ->
                socketHelper.highSpeedRailReservationInfoChange(
                    station?.rankId,
                    true,
                    HSRailApproveState.APPROVED.value,
                    bookingData.bookingStartTime,
                    bookingData.sn,
                    bookingData.iveNo
                )
            }

            builder.setNegativeButton(R.string.refuse_case) { dialog, which ->
                socketHelper.highSpeedRailReservationInfoChange(
                    station?.rankId,
                    true,
                    HSRailApproveState.NOT_APPROVED.value,
                    bookingData.bookingStartTime,
                    bookingData.sn,
                    bookingData.iveNo
                )
            }

            // Cancel only closes the dialog, so the booking stays waiting.
            builder.setNeutralButton(R.string.cancel, null)

            // Dismissing first keeps repeated approval broadcasts from stacking dialogs.
            dialog?.dismiss()
            dialog = builder.create()

            // Button colours are set in the show listener because the dialog's buttons can be
            // fetched only once it is shown.
            dialog?.setOnShowListener {

                this@HighSpeedRailCarEntryApprovalFragment.context?.let { context ->
                    dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                        ?.setTextColor(ContextCompat.getColor(context, R.color.green_29CB4B));

                    dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                        ?.setTextColor(ContextCompat.getColor(context, R.color.red_light));
                }
            }

            dialog?.show()
        }
    }

    fun updateStation(newStationState: StationState?) {

        // A change is the first non-null station, or a different rankId, with null rankIds counted
        // as equal. Old rankId A and new B gives true; the same rankId gives false even if other
        // fields differ.
        val changeStation = when {
            newStationState != null && station == null -> true
            else -> {
                station?.rankId.orEmpty() != newStationState?.rankId.orEmpty()
            }
        }

        station = newStationState

        // While paused the query is skipped; onResume queries with whatever station is stored by
        // then.
        if (isActive && changeStation) {
            reservationInfoQuery()
        }
    }

    private fun updateBookData(dataList: List<BookingData>) {

        // Maps each approvedState value to its enum; unknown values give null and land on neither
        // page.
        val dataState = HSRailApproveState.map

        (binding.pager.findFragmentAtPosition(
            childFragmentManager,
            0
        ) as HighSpeedRailPageWaitApprovalFragment?)?.let { fragment ->
            val list = arrayListOf<BookingData>()
            // Page 0 receives only bookings still waiting for approval.
            dataList.forEach { data ->
                if (dataState[data.approvedState] == HSRailApproveState.WAIT_APPROVE) {
                    list.add(data)
                }
            }

            fragment.updateBookingData(list)
        }

        (binding.pager.findFragmentAtPosition(
            childFragmentManager,
            1
        ) as HighSpeedRailPageApprovedFragment?)?.let { fragment ->
            val list = arrayListOf<BookingData>()
            // Page 1 receives refused and approved bookings together.
            dataList.forEach { data ->
                val state = dataState[data.approvedState]
                if (state == HSRailApproveState.NOT_APPROVED
                    || state == HSRailApproveState.APPROVED
                ) {
                    list.add(data)
                }
            }

            fragment.updateBookingData(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Swiping is off, so pages change only by tapping a tab.
        binding.pager.isUserInputEnabled = false
        // A limit of 2 keeps both pages alive, so updateBookData can usually reach both.
        binding.pager.offscreenPageLimit = 2

        binding.pager.adapter =
            CarEntryApprovalAdapter(childFragmentManager, lifecycle)

        val titles =
            resources.getStringArray(R.array.high_speed_rail_page_approval)

        // Titles are looked up by position, so the array needs at least as many entries as the
        // adapter has pages.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    // Re-query the reservations every 20 seconds on the main thread
    private fun startIntervalRefresh() {
        disposable?.dispose()

        // The first tick comes 20 seconds in because onResume has already queried; LATEST keeps
        // only the newest tick if the main thread falls behind.
        disposable = Observable.interval(20L, 20L, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reservationInfoQuery()
            }
    }

    override fun onResume() {
        super.onResume()

        // Set before querying so updateStation calls from now on trigger queries.
        isActive = true

        // Registering and starting the timer together means results and refreshes run only while
        // resumed.
        context?.let { context ->
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(broadcastReceiver, intentFilter)

            reservationInfoQuery()
            startIntervalRefresh()
        }

    }

    override fun onPause() {
        super.onPause()

        // Cleared first so station changes during pause don't send queries.
        isActive = false

        context?.let {
            // Stopping the timer and unregistering the receiver ends background queries and page
            // updates until the next onResume.
            disposable?.dispose()

            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(broadcastReceiver)
        }
    }

    override fun onDestroy() {

        // A dialog still showing is dismissed so its window does not outlive the fragment.
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        dialog = null

        super.onDestroy()
    }

    private fun reservationInfoQuery() {
        station?.let { station ->

            val state = HSRailApproveState.getStateSplicingStr(
                HSRailApproveState.WAIT_APPROVE,
                HSRailApproveState.APPROVED,
                HSRailApproveState.NOT_APPROVED
            )

            // The reply comes back asynchronously as the booking-data broadcast handled by the
            // receiver.
            socketHelper.highSpeedRailReservationInfoQuery(
                station.rankId,
                true,
                state
            )
        }
    }

    companion object

    /**
     * Inner class, so it can be created with this fragment's child fragment manager and lifecycle.
     */
    private inner class CarEntryApprovalAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(fm, lifecycle) {

        /**
         * Two pages, matching the positions 0 and 1 that updateBookData looks up.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // Position 0 is the waiting page; any other position gives the approved page.
            return if (position == 0) {
                HighSpeedRailPageWaitApprovalFragment()
            } else {
                HighSpeedRailPageApprovedFragment()
            }
        }
    }
}
