/*
 * Shows the driver's high-speed-rail station screen, keeps the nearby station status current and
 * lets the driver join or leave its rank. While resumed, a five-second timer asks the socket for
 * nearby HSR ranks, and the local broadcast receiver sends each reply through handleGetNearRank
 * and updateNearByStation. That path fills the status bar and the pager fragments, and can rebuild
 * the page list when booking is opened or closed. Join and exit requests go out through the
 * inherited socketHelper, and their outcomes come back as broadcasts. Driver-list broadcasts start
 * or stop the overtime check service, which needs the station's timeout minutes from updateAirRule
 * first.
 */
package tw.com.v8.twtaxidriver.old

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.weltavan.rd.ivecore.util.AlertUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityHighSpeedRailBinding
import tw.com.v8.twtaxidriver.extension.findFragmentAtPosition
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.snackbarInCenter
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.HSRailOvertimeCheck
import tw.com.v8.twtaxidriver.model.HighSpeedRailDriver
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailAdminFragment
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailBookingCarFragment
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailCarEntryApprovalFragment
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailDriverListFragment
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailMainFragment
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailOffSiteFragment
import tw.com.v8.twtaxidriver.service.AirJoinCheckService
import tw.com.v8.twtaxidriver.service.HSRailOvertimeCheckService
import tw.com.v8.twtaxidriver.service.VoiceService
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.RideSharingState
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.utils.JobUtils
import tw.com.v8.twtaxidriver.utils.RankListUtils

/**
 * Screen with a tabbed pager of station pages above a status bar (notifyAir) for the nearest HSR
 * station. It runs a polling loop that only lives between onResume and onPause, and it tracks
 * overtime-kick state across broadcasts.
 */
class HighSpeedRailActivity : BaseSocketActivity() {

    companion object

    private lateinit var binding: ActivityHighSpeedRailBinding

    /**
     * Handle for the five-second polling loop; it is disposed on pause and before each restart, so
     * at most one loop runs.
     */
    private var disposable: Disposable? = null

    /**
     * Stays null until init runs; every use goes through a safe call.
     */
    private var adapter: HighSpeedRailAdapter? = null

    /**
     * Last station model seen in updateNearByStation; createFragment passes it as the initial
     * argument to new pages.
     */
    private var highSpeedRailStationModel: HighSpeedRailStationModel? = null
    /**
     * Last HSR station found in the nearby-rank reply, or null when the reply held none; the join,
     * fail and exit broadcasts reuse it to redraw the status bar.
     */
    private var nearbyHighSpeedRailStation: StationState? = null

    /*  等待取得逾時分鐘數後 重新檢查踢車通知  */
    private var needReCheck = false

    /*  keep通知只提示一次 加入排點後重置  */
    private var isNeedCheckKeep = true

    /**
     * Start time and timeout last given to the overtime check service; null means no check is
     * running, so the next driver-list time always starts one.
     */
    private var overtimeKickingNotice: HSRailOvertimeCheck? = null

    /*  -1 表示尚未取得站點的逾時分鐘數  */
    private var timeoutMin = -1
    /**
     * Driver queue time held back while timeoutMin is still -1; -1L means nothing is pending.
     */
    private var reCheckTime = -1L

    /*  重建分頁時不觸發分頁選取動作  */
    private var isRebuildingTabs = false

    /**
     * Binding must exist before init, because init wires the pager and tabs through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHighSpeedRailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTitle = getString(R.string.title_activity_high_speed_rail)
        init()
        composeViewHandle()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is only registered while resumed, so broadcasts that arrive while paused
        // are not handled here.
        LocalBroadcastManager.getInstance(this).registerReceiver(airReceiver, intentFilter)
        /*  暫停定時更新直接接排點資料  */
        AirJoinCheckService.startService(
                this,
                "weltavan.service.INTENT_STOP_NORMAL_REFRESH_NEARBY_RANK"
        )

        // Starts polling at once (zero initial delay) to take over the refresh that was just
        // paused in the service.
        startIntervalRefresh()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(airReceiver)
        // Stops the polling loop before handing nearby-rank refresh back to the service.
        disposable?.dispose()

        AirJoinCheckService.startService(
                this,
                "weltavan.service.INTENT_START_NORMAL_REFRESH_NEARBY_RANK"
        )
    }

    /**
     * Builds the pager and tabs once. Admin status and booking availability are read at this
     * moment; only booking can change later, through updateOpenCarBooking.
     */
    private fun init() {
        binding.topBar.setTitle(getString(R.string.title_activity_high_speed_rail))
        binding.topBar.setBackShow(true)

        // Swiping is off, so pages change only through tab selection or the page-swap broadcasts.
        binding.pager.isUserInputEnabled = false
        // With at most five pages, this limit keeps every page created, so the fixed-index
        // fragment lookups below can find pages that are not on screen.
        binding.pager.offscreenPageLimit = 5

        val admin = isAdmin()
        //  當前的預約訂車
        val carBooking = isOpenBookingCar()
        adapter = HighSpeedRailAdapter(supportFragmentManager, lifecycle, admin, carBooking)
        binding.pager.adapter = adapter

        updateTab()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Guards against the selection callbacks that removeAllTabs and addTab fire while
                // updateTab rebuilds the tabs, which would otherwise move the pager and log a
                // click.
                if (isRebuildingTabs) return
                binding.pager.setCurrentItem(tab?.position ?: 0)
                // Logs the tab label as a click event only for real selections, not for
                // reselection.
                logEventClickName(tab?.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting moves the pager back to the tab's page, for example after a
                // page-swap broadcast moved it to an untabbed page.
                binding.pager.setCurrentItem(tab?.position ?: 0)
            }
        })
    }

    /**
     * Rebuilds the tab strip from the adapter's page list. Only Main, DriveList, Admin and
     * BookingCar get labels; other sets map to an empty string and get no tab. These labelled sets
     * are added first in pageSetList, so a tab's position equals its pager index.
     */
    private fun updateTab() {
        adapter?.let {
            val tabPageSet = it.getTabPageSet()
            // Label order in the string array is fixed: index 0 Main, 1 DriveList, 2 Admin, 3
            // BookingCar.
            val stringArray = resources.getStringArray(R.array.high_speed_rail_tab)
            isRebuildingTabs = true
            binding.tabLayout.removeAllTabs()

            for (pageSet in tabPageSet) {
                val string = when (pageSet) {
                    HsrPageSet.Main -> stringArray[0]
                    HsrPageSet.DriveList -> stringArray[1]
                    HsrPageSet.Admin -> stringArray[2]
                    HsrPageSet.BookingCar -> stringArray[3]
                    else -> ""
                }

                if (!TextUtils.isEmpty(string)) {
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(string))
                }
            }
            // Reselects the tab for the current page; if that page has no tab (an index past the
            // tab count), getTabAt returns null and nothing is selected.
            binding.tabLayout.getTabAt(binding.pager.currentItem)?.select()
            isRebuildingTabs = false
        }
    }

    /**
     * Shows the server's join-failure reason as a long pink snackbar centred on screen; an empty
     * or null reason shows nothing.
     */
    private fun handleJoinFail(response: String) {
        val failReasonStringFromData =
                JobUtils.getFailReasonStringFromData(response, this, false)

        if (!TextUtils.isEmpty(failReasonStringFromData)) {
            val view = findViewById<View>(android.R.id.content)
            if (view != null) {
                val snackbar = Snackbar.make(
                        view, failReasonStringFromData ?: "",
                        Snackbar.LENGTH_LONG
                )
                snackbar.view.setBackgroundColor(
                        ContextCompat.getColor(
                                this, R.color.pink_half
                        )
                )

                snackbar.view.snackbarInCenter()
                snackbar.show()
            }
        }
    }

    /**
     * False when the driver, the HSR info or its admin flag is null.
     */
    private fun isAdmin(): Boolean {
        ApplicationStateManager.driver?.highSpeedRailInfo?.isAdmin?.let {
            return@isAdmin it
        }
        return false
    }

    /**
     * Reads booking permission from the nearest HSR station; false until a nearby-rank reply has
     * set that station.
     */
    private fun isOpenBookingCar(): Boolean {
        nearbyHighSpeedRailStation?.highSpeedRailStationModel?.allowBooking?.let {
            return@isOpenBookingCar it
        }
        return false
    }

    /**
     * Parses the nearby-rank JSON array, where each non-empty entry is converted by RankListUtils.
     * The last entry that is an HSR station wins. For example, with entries [normal, HSR A, HSR
     * B], B is kept. With no HSR entry, the status bar is recomputed from the app's current
     * station alone.
     */
    private fun handleGetNearRank(response: String) {
        val jSONArray = JSONArray(response)
        val length = jSONArray.length()
        var highSpeedRailStation: StationState? = null
        for (i in 0 until length) {
            val str = jSONArray.optString(i)
            // optString returns an empty string for missing or non-string entries, so empty
            // entries are skipped here.
            if (str != null && str.isNotEmpty()) {
                val stationState: StationState? = RankListUtils.dataToStation(str)

                if (stationState != null && stationState.isHighSpeedRail()) {
                    highSpeedRailStation = stationState
                }
            }
        }

        nearbyHighSpeedRailStation = highSpeedRailStation
        if (nearbyHighSpeedRailStation == null) {
            //  無高鐵資料 隱藏顯示面板
            updateAirRule(null)
        } else {
            // Non-null is certain here, because the field was assigned in the line above on the
            // main thread.
            updateNearByStation(nearbyHighSpeedRailStation!!)
        }
    }

    /**
     * Each call sends a nearby-HSR-rank request; the reply returns as the GET_NEAR_RANKS
     * broadcast.
     */
    private fun nearbyRanksHighSpeedRailUpdate(
            desc: String = "HighSpeedRail空排點更新 interval"
    ) {
        socketHelper.requestNearbyRanksHighSpeedRail(false, desc)
    }

    /**
     * interval emits at 0s, 5s, 10s and so on. LATEST drops backed-up ticks so requests do not
     * pile up. The callback runs on the main thread, where the socket request is made.
     */
    private fun startIntervalRefresh() {
        disposable?.dispose()
        disposable = Observable
                .interval(0, 5, TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { nearbyRanksHighSpeedRailUpdate() }
    }

    /**
     * Join
     * 1. 判斷該站是否為高鐵
     * 2. 主狀態是否正在加入該站點 或是 與最近的高鐵站點為同一站
     * 3. 優先選擇main狀態 或是 當前最近的高鐵站點
     *
     * Exit
     * 隱藏狀態顯示欄位
     */
    private fun updateAirRule(receivedStation: StationState?) {
        // Picks the station to show. With no received station, it is the app's current station if
        // that is HSR. Otherwise the current HSR station wins only when it is joined or has the
        // same rankId; if not, the received station is used. For example, current HSR rank 7 not
        // joined and received rank 9 gives rank 9.
        var addStation =
                if (receivedStation == null) {
                    ApplicationStateManager.getStation()?.run {
                        if (isHighSpeedRail()) {
                            return@run this
                        } else {
                            return@run null
                        }
                    }
                } else {
                    ApplicationStateManager.getStation()?.run {
                        if (isHighSpeedRail()) {
                            return@run this
                        } else {
                            return@run null
                        }
                    }?.takeIf { it.isJoin || it.rankId == receivedStation.rankId } ?: receivedStation
                }

        if (addStation != null) {
            // Stores the station's timeout minutes, defaulting to 10 when the model lacks them;
            // any value set here unblocks the overtime recheck below.
            timeoutMin = addStation.highSpeedRailStationModel?.timeoutMin ?: 10

            /* 顯示狀態欄 */
            binding.notifyAir.visibility = View.VISIBLE
            updateAir(addStation)

            // The keep notice fires once per reservation with reservingType 2 or 3. The flag is
            // set again only after the station is seen as joined or an exit broadcast arrives.
            if (isNeedCheckKeep) {
                if (addStation.isReserving &&
                        (addStation.reservingType == 2 || addStation.reservingType == 3)
                ) {
                    isNeedCheckKeep = false
                    //  提示顯示需要keep地點通知
                    PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                    title = getString(R.string.schedule_reservation),
                                    msg = getString(R.string.keep_notice),
                                    firstOption = PublicMsgOption(getString(R.string.confirm))
                            )
                    )
                }
            } else if (addStation.isJoin) {
                isNeedCheckKeep = true
            }

            // A driver-list time that arrived before timeoutMin was known is processed now that a
            // timeout is set.
            if (needReCheck) {
                needReCheck = false

                this.log.debug("recheck $reCheckTime")
                if (reCheckTime != -1L) {
                    checkSettingOvertimeKickingNotice(reCheckTime)
                    reCheckTime = -1
                }
            }

        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
            // it hides.
            binding.notifyAir.visibility = View.INVISIBLE
        }
    }

    /**
     * Page 0 is always Main in every page list, so the cast matches.
     */
    private fun updateMainFragment(stationState: StationState) {
        val currentFragment =
                binding.pager.findFragmentAtPosition(supportFragmentManager, 0)
        currentFragment?.run {
            (this as HighSpeedRailMainFragment).updateStation(stationState)
        }
    }

    /**
     * Looks up the off-site and approval pages by their index in the current page list; -1 means
     * the page is not in the list and is skipped.
     */
    private fun updateFragmentForAdmin(stationState: StationState) {
        /*  更新站外叫車  */
        adapter?.let {
            val offsetIndex = it.getHsrPageSetIndex(HsrPageSet.OffSiteCar)
            if (offsetIndex != -1) {
                val offsiteFragment =
                        binding.pager.findFragmentAtPosition(supportFragmentManager, offsetIndex)
                offsiteFragment?.run {
                    (this as HighSpeedRailOffSiteFragment).updateStation(stationState)
                }
            }

            //  更新申請列表
            if (isOpenBookingCar()) {
                val approvalFragment = it.getHsrPageSetIndex(HsrPageSet.CarEntryApproval)
                if (approvalFragment != -1) {
                    val carEntryFragment =
                            binding.pager.findFragmentAtPosition(supportFragmentManager, approvalFragment)
                    carEntryFragment?.run {
                        (this as HighSpeedRailCarEntryApprovalFragment).updateStation(stationState)
                    }
                }
            }
        }
    }

    /**
     * Index 2 is BookingCar only in the non-admin list (Main, DriveList, BookingCar); the caller
     * only reaches here for non-admins with booking open.
     */
    private fun updateCarBookingFragment(stationState: StationState) {
        val currentFragment =
                binding.pager.findFragmentAtPosition(supportFragmentManager, 2)
        currentFragment?.run {
            (this as HighSpeedRailBookingCarFragment).updateStation(stationState)
        }
    }

    /**
     * Refreshes everything from one polled station: the status bar first, then the pages. It then
     * rebuilds pages and tabs if booking availability has changed.
     */
    private fun updateNearByStation(station: StationState) {
        //  需要優先判斷更新 狀態欄顯示
        updateAirRule(station)

        // Main is refreshed for every driver; the admin-only pages follow only for admins.
        updateMainFragment(station)
        if (isAdmin()) {
            updateFragmentForAdmin(station)
        }

        highSpeedRailStationModel = station.highSpeedRailStationModel
        highSpeedRailStationModel?.let {
            if (isAdmin()) {
                // For admins, index 2 is always Admin (Main, DriveList, Admin, ...), so the cast
                // matches.
                val adminFragment =
                        binding.pager.findFragmentAtPosition(supportFragmentManager, 2)
                adminFragment?.run {
                    (this as HighSpeedRailAdminFragment).updateInfo(it)
                }
            }
        }

        // Returns true only when booking availability flipped, so the tab strip is rebuilt only on
        // change.
        if (adapter?.updateOpenCarBooking(isOpenBookingCar()) == true) {
            updateTab()
        }

        if (!isAdmin() && isOpenBookingCar()) {
            updateCarBookingFragment(station)
        }
    }

    /**
     * A null job counts as not working.
     */
    private fun isJobWorking(job: Job?): Boolean {
        return job?.isWorking ?: false
    }

    enum class AirReason {
        //  可加入
        OK,
        //  工作中不可加入
        JOB_WORKING,
        EMERGENCY,
        //  沒有進行排點管制
        NOT_CONTROL
    }

    /**
     * Only stations under rank control can be joined. For those, an active job or a running meter
     * blocks joining first, then the emergency driver-status check; uncontrolled stations return
     * NOT_CONTROL.
     */
    private fun canJoin(station: StationState): AirReason {
        if (station.highSpeedRailStationModel?.isCtrl == true) {
            if (isJobWorking(ApplicationStateManager.getJob()) || DriverState.isMeterOn) {
                return AirReason.JOB_WORKING
            } else if (RankListUtils.blockJoinDriverStatusEmergency()) {
                return AirReason.EMERGENCY
            } else {
                return AirReason.OK
            }
        }
        return AirReason.NOT_CONTROL
    }

    /**
     * Binds the station to the status bar, shows the action button only when canJoin is OK, and
     * sets a click handler that confirms exit for a joined station or runs the join checks
     * otherwise.
     */
    private fun updateAir(station: StationState) {
        binding.notifyAir.station = station

        val canJoin = canJoin(station)
        if (canJoin == AirReason.OK) {
            binding.notifyAir.setBtnFunctionVisible(true)
        } else {
            this.log.debug("notifyAir Join gone reason: ${canJoin.name}")
            binding.notifyAir.setBtnFunctionVisible(false)
        }

        binding.notifyAir.setFunctionClickListener {
            if (station.isJoin) {
                PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                                title = getString(R.string.exit_rank_title),
                                msg = getString(R.string.exit_rank_msg),
                                firstOption = PublicMsgOption(
                                        getString(R.string.immediately_exit_rank),
                                        optionAction = { exitStation(station) }
                                ),
                                secondOption = PublicMsgOption(getString(R.string.not_now))
                        )
                )

            } else {
                joinStationCheck(station)
            }
        }
    }

    /**
     * Sends an exit for the station's rank with a second argument of 0 and plays a voice notice;
     * the result arrives as the EXIT_RANK broadcast.
     */
    fun exitStation(stationState: StationState) {
        socketHelper.exitRank(stationState.rankId, 0)
        VoiceService.playingNotification(
                this, R.raw.message_normal, "手動離班", 6, false
        )
    }

    /**
     * Re-runs canJoin at click time, because job, meter or emergency state may have changed since
     * the button was shown.
     */
    private fun joinStationCheck(station: StationState) {
        when (canJoin(station)) {
            AirReason.OK -> {
                val job = ApplicationStateManager.getJob()
                // A finished, non-working job left in app state is cleared before joining.
                if (job != null && !job.isWorking) ApplicationStateManager.onJobChange(this, null, "JoinAir-Check")

                val state = DriverState.displayState

                // Drivers who are offline or on appointment-only cannot join directly; they go
                // through an empty-car status switch that carries the join.
                if (state == TaxiDisplayState.OffLine ||
                        state == TaxiDisplayState.AppointmentOnly
                ) {
                    emptyCarSwitchAndJoinRank(station)

                } else {
                    // Stops any running overtime check before the new join; the driver list later
                    // restarts it with the new queue time.
                    HSRailOvertimeCheckService.startService(
                            this,
                            "HSRailOvertimeCheckService.STOP_CHECK_OVERTIME"
                    )

                    // A var, so the ride-sharing path can change the voice text before calling
                    // action; the lambda reads the current value when it runs.
                    var reUseText =
                            "HighSpeedRail頁、手動加入站點"

                    val action = {
                        socketHelper.joinSingleRank(station.rankId)

                        overtimeKickingNotice = null
                        VoiceService.playingNotification(
                                this, R.raw.mission_search, reUseText, 6, false
                        )
                    }
                    //  需要先切換離開順風車模式
                    if (DriverState.displayState == TaxiDisplayState.Ridesharing) {
                        // Ride-sharing must be turned off first: the second option sets the state
                        // to N, tells the server, and then runs the same join action.
                        PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                        title = getString(R.string.ride_sharing_msg_title_close),
                                        msg = getString(R.string.ride_sharing_msg_close_schedule),
                                        firstOption = PublicMsgOption(getString(R.string.not_now)),
                                        secondOption = PublicMsgOption(
                                                optionText = getString(R.string.ride_sharing_msg_join_rank),
                                                optionAction = {
                                                    DriverState.rideSharingState = RideSharingState.N
                                                    socketHelper.setRideSharing("N", null, null, null, null)
                                                    reUseText =
                                                            "HighSpeedRail頁、退出順風車模式，手動加入站點"
                                                    action()
                                                }
                                        )
                                )
                        )
                    } else {
                        action()
                    }
                }

            }
            AirReason.EMERGENCY -> {
                AlertUtil.confirmThen(
                        this,
                        "報班異常",
                        "維護狀態中不可報班",
                        "確定",
                        null
                )
            }
            AirReason.JOB_WORKING -> {
                AlertUtil.confirmThen(
                        this,
                        "報班異常",
                        "有正在前往中或載客中的任務，不可報班",
                        "確定",
                        null
                )
            }

            else -> {
            }
        }
    }

    /**
     * Stores the target station in AddStationState and sends status 0. The join for this path is
     * completed from that shared state once the status change is handled; the EMPTY_CAR_JOIN_RANK
     * broadcast then clears the overtime notice.
     */
    fun emptyCarSwitchAndJoinRank(station: StationState) {
        AddStationState.switchStation = station
        AddStationState.isEmptyCarSwitchJoinRank = true
        socketHelper.statusReport(0)
    }

    /**
     * Handles socket and page-swap broadcasts on the main thread while the activity is resumed.
     * Rank replies refresh the station views, join and exit results redraw the status bar, and
     * driver lists drive the overtime check.
     */
    private val airReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val response = intent.getStringExtra("response")
            when (action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANKS" -> {
                    if (!response.isNullOrEmpty()) {
                        handleGetNearRank(response)
                    }
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_DRIVER_STATUS_SUCCESS" -> {
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EMPTY_CAR_JOIN_RANK" -> {
                    overtimeKickingNotice = null
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE" -> {
                    // Redraws from the last polled station, so the join state shows without
                    // waiting for the next poll.
                    updateAirRule(nearbyHighSpeedRailStation)
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_FAIL" -> {
                    if (!response.isNullOrEmpty()) {
                        handleJoinFail(response)
                    }

                    //  加入失敗進行資料更新
                    updateAirRule(nearbyHighSpeedRailStation)

                    //  進行定時資料更新
                    startIntervalRefresh()
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK" -> {
                    HSRailOvertimeCheckService.startService(
                            this@HighSpeedRailActivity,
                            "HSRailOvertimeCheckService.STOP_CHECK_OVERTIME"
                    )
                    // With the check stopped and the notice cleared, the next driver list starts a
                    // fresh check; clearing the keep flag lets the keep notice appear again.
                    overtimeKickingNotice = null
                    isNeedCheckKeep = true
                    updateAirRule(nearbyHighSpeedRailStation)
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_DRIVER_LIST" -> {
                    /*  監控自己的排點時間  */
                    intent.getParcelableArrayListExtra<HighSpeedRailDriver>("response_parcelable")
                        ?.let {
                            checkSettingOvertimeKickingNotice(it)
                        }

                }
                "ACTION_SWAP_PAGE_OFF_SITE" -> {
                    /*  跳轉到站外叫車的fragment  */
                    pageSwapForHsrPageSet(HsrPageSet.OffSiteCar)
                }
                "ACTION_SWAP_PAGE_CAR_ENTRY_APPROVAL" -> {
                    /*  跳轉到訂車申請的fragment  */
                    pageSwapForHsrPageSet(HsrPageSet.CarEntryApproval)
                }
            }
        }
    }

    /**
     * Finds this driver's entry by matching memNo against the driver's teamId and checks its queue
     * time. If the driver is not in the list, any running check is stopped. An empty teamId
     * returns early without stopping anything.
     */
    private fun checkSettingOvertimeKickingNotice(list: java.util.ArrayList<HighSpeedRailDriver>) {
        val teamId = ApplicationStateManager.driver?.teamId
        val empty = TextUtils.isEmpty(teamId)
        if (empty) {
            return
        }

        for (driver in list) {
            if (!empty && driver.memNo == teamId) {
                checkSettingOvertimeKickingNotice(driver.time)
                return
            }
        }
        checkSettingClear()
    }

    /**
     * Stops the service only when a check was started, so repeated lists without this driver do
     * not send repeated stop intents.
     */
    private fun checkSettingClear() {
        if (overtimeKickingNotice != null) {
            HSRailOvertimeCheckService.startService(
                    this,
                    "HSRailOvertimeCheckService.STOP_CHECK_OVERTIME"
            )
            overtimeKickingNotice = null
        }
    }

    /**
     * Takes the hour and minute of the queue time in the device time zone. If timeoutMin is
     * unknown, the time is stored for updateAirRule to retry. Otherwise a check starts only when
     * the start time differs from the current notice.
     */
    private fun checkSettingOvertimeKickingNotice(time: Long) {
        val calendar = Calendar.getInstance().apply {
            this.time = Date(time)
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)

        if (timeoutMin == -1) {
            needReCheck = true
            reCheckTime = time
            this.log.debug("timeoutMin need check $reCheckTime")
            return
        }

        if (checkIsNeedSetOvertimeKickingNotice(hour, min)) {

            Calendar.getInstance()
                    .apply {
                        this.set(Calendar.HOUR_OF_DAY, hour)
                        this.set(Calendar.MINUTE, min)
                        this.add(Calendar.MINUTE, timeoutMin)
                    }
            this.log.debug("start check HSRail ${timeoutMin}")

            overtimeKickingNotice =
                    HSRailOvertimeCheck(hour, min, timeoutMin)
            HSRailOvertimeCheckService.startService(
                    this,
                    "HSRailOvertimeCheckService.START_CHECK_OVERTIME",
                    overtimeKickingNotice
            )
        }
    }

    /**
     * True when no notice exists (null never equals an Int) or the start hour or minute differ.
     * For example, notice 14:05 and new time 14:05 gives false; 14:20 gives true.
     */
    private fun checkIsNeedSetOvertimeKickingNotice(hour: Int, min: Int): Boolean {
        return overtimeKickingNotice?.startHour != hour || overtimeKickingNotice?.startMinute != min
    }

    /**
     * Moves the pager to the page's list index if that page exists, even for untabbed pages such
     * as OffSiteCar and CarEntryApproval.
     */
    private fun pageSwapForHsrPageSet(pageSet: HsrPageSet) {
        adapter?.run {
            val hsrPageSetIndex = this.getHsrPageSetIndex(pageSet)
            if (hsrPageSetIndex != -1) {
                binding.pager.setCurrentItem(hsrPageSetIndex)
            }
        }
    }

    /**
     * Must list every action handled in airReceiver; an action left out here never reaches the
     * receiver.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANKS")
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_DRIVER_STATUS_SUCCESS")
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EMPTY_CAR_JOIN_RANK")
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE")
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_FAIL")
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK")
        addAction("ACTION_SWAP_PAGE_OFF_SITE")
        addAction("ACTION_SWAP_PAGE_CAR_ENTRY_APPROVAL")
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_DRIVER_LIST")
    }

    /**
     * Holds the ordered page list that drives the pager: tabbed pages first, admin-only pages
     * after them. The list is rebuilt only when booking availability changes.
     */
    private inner class HighSpeedRailAdapter(
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle,
            private val isAdmin: Boolean,
            private var isOpenCarBooking: Boolean
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Order matters: the other methods use indices into this list as pager positions and tab
         * positions.
         */
        private val pageSetList = ArrayList<HsrPageSet>()

        init {
            updatePageList()
        }

        private fun updatePageList() {
            // The result is one of four lists: admin gives Main, DriveList, Admin, OffSiteCar and
            // optionally CarEntryApproval; non-admin gives Main and DriveList, plus BookingCar
            // when booking is open.
            pageSetList.clear()

            pageSetList.add(HsrPageSet.Main)
            pageSetList.add(HsrPageSet.DriveList)

            if (isAdmin) {
                pageSetList.add(HsrPageSet.Admin)
                pageSetList.add(HsrPageSet.OffSiteCar)
                if (isOpenCarBooking) {
                    pageSetList.add(HsrPageSet.CarEntryApproval)
                }

            } else {
                if (isOpenCarBooking) {
                    pageSetList.add(HsrPageSet.BookingCar)
                }
            }
        }

        override fun getItemCount(): Int {
            return pageSetList.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment =
                    when (pageSetList[position]) {
                        HsrPageSet.Main -> HighSpeedRailMainFragment()
                        HsrPageSet.DriveList -> HighSpeedRailDriverListFragment()

                        HsrPageSet.Admin -> HighSpeedRailAdminFragment()
                        HsrPageSet.BookingCar -> HighSpeedRailBookingCarFragment()

                        HsrPageSet.OffSiteCar -> HighSpeedRailOffSiteFragment()
                        HsrPageSet.CarEntryApproval -> HighSpeedRailCarEntryApprovalFragment()

                    }
            // Each new page gets the station model current at creation time, which can be null
            // before the first poll; later data arrives through the update calls.
            fragment.arguments =
                    Bundle().apply {
                        putParcelable(
                                "EXTRA_HIGH_SPEED_RAIL_INFO",
                                highSpeedRailStationModel
                        )
                    }
            return fragment
        }

        /**
         * Returns -1 when the page is not in the current list, which callers check before looking
         * up fragments.
         */
        fun getHsrPageSetIndex(pageSet: HsrPageSet): Int {
            return pageSetList.indexOf(pageSet)
        }

        /**
         * Keeps only sets whose tabIndex is not -1; updateTab further skips sets that have no
         * label.
         */
        fun getTabPageSet(): List<HsrPageSet> {
            return pageSetList.filter {
                it.tabIndex != -1
            }
        }

        /**
         * Rebuilds the list and notifies the pager only on an actual change, and returns whether
         * it did, so callers know to rebuild the tabs.
         */
        fun updateOpenCarBooking(isOpen: Boolean): Boolean {
            if (isOpen != isOpenCarBooking) {
                isOpenCarBooking = isOpen
                updatePageList()
                notifyDataSetChanged()

                return true
            }
            return false
        }
    }
}
