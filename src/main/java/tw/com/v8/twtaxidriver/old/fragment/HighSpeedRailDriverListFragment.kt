/*
 * Shows a live list of high speed rail drivers that arrives over the socket layer. While the
 * fragment is resumed, it listens for one local broadcast action and asks the socket helper for
 * fresh data right away, on every swipe refresh and every 20 seconds. Each reply carries a
 * parcelable driver list, which is sorted by its order field and shown through a new adapter.
 * Pausing unregisters the receiver and stops the timer, so no requests are sent and no updates are
 * shown while the fragment is in the background. The binding must be inflated in onCreateView
 * before any of this runs.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltavan.rd.ivecore.socket.SocketClient
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.adapters.HighSpeedRailDriverListAdapter
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailDriverListBinding
import tw.com.v8.twtaxidriver.model.HighSpeedRailDriver
import tw.com.v8.twtaxidriver.socket.SocketHelper

@AndroidEntryPoint
class HighSpeedRailDriverListFragment : Hilt_HighSpeedRailDriverListFragment() {
    @Inject
    lateinit var socketHelper: SocketHelper

    @Inject
    lateinit var socketClient: SocketClient

    /**
     * Holds the 20-second timer subscription; it is disposed in onPause and before each restart,
     * so only one timer runs at a time.
     */
    private var disposable: Disposable? = null

    private lateinit var binding: FragmentHighSpeedRailDriverListBinding

    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_DRIVER_LIST")
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_DRIVER_LIST" -> {
                    // A missing extra yields null and the broadcast is ignored, which leaves both
                    // the shown list and any running refresh spinner unchanged.
                    val response =
                        intent.getParcelableArrayListExtra<HighSpeedRailDriver>("response_parcelable")
                    if (response != null) {
                        handleHighSpeedRailDriverList(response)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailDriverListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The array needs at least three entries, since indices 0 to 2 fill the three header
        // columns; fewer would throw an index error.
        val list = resources.getStringArray(R.array.high_speed_rail_list_title)

        binding.listTitle.itemStart.text = list[0]
        binding.listTitle.itemMiddle.text = list[1]
        binding.listTitle.itemEnd.text = list[2]

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.driverList.layoutManager = layoutManager
        binding.driverList.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))

        // A swipe only sends the request; the spinner stops later, in updateDriverList, once a
        // reply arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            requestNearbyRanksHighSpeedRailInfo()
        }
    }

    override fun onResume() {
        super.onResume()

        context?.let {
            // The receiver is registered before the first request so that a fast reply broadcast
            // is not missed.
            LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)
            requestNearbyRanksHighSpeedRailInfo()
            startIntervalRefresh()
        }
    }

    override fun onPause() {
        super.onPause()

        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
            // Disposing the timer here and restarting it in onResume keeps requests limited to the
            // resumed period.
            disposable?.dispose()
        }
    }

    private fun startIntervalRefresh() {
        disposable?.dispose()
        // The first tick comes 20 seconds after start because onResume has already requested once;
        // LATEST keeps only the newest tick if the main thread falls behind.
        disposable = Observable.interval(20, 20, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { //每隔20秒更新一次
                requestNearbyRanksHighSpeedRailInfo()
            }
    }

    private fun handleHighSpeedRailDriverList(highSpeedRailDriverList: ArrayList<HighSpeedRailDriver>) {

        // sortedBy returns a new list in ascending order; it is stable, so drivers with equal
        // order values keep the order they were received in.
        updateDriverList(highSpeedRailDriverList.sortedBy { it.order })
    }

    private fun requestNearbyRanksHighSpeedRailInfo() {
        socketHelper.requestNearbyRanksHighSpeedRailInfo()
    }

    private fun updateDriverList(highSpeedRailDriverList: List<HighSpeedRailDriver>) {
        // Each reply builds a fresh adapter, so the rows always match exactly the latest list.
        binding.driverList.adapter =
            HighSpeedRailDriverListAdapter(
                binding.driverList.context,
                highSpeedRailDriverList
            )
        // Clears the spinner no matter whether the request came from a swipe, the timer or
        // onResume.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
