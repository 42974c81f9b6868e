/*
 * Holds one selected booking job and runs a countdown to it for Compose screens. A job is picked
 * by id from DriverState's booking list, and setScheduleJobInfo then derives its display state.
 * checkScheduleJobTime must come after that, since it reads the stored job's reserve time and
 * require type. The countdown target is the reserve time for Wine and TimeToTime jobs and thirty
 * minutes before it for all other types. A one-second RxJava interval refreshes the day, hour,
 * minute, second and later fields until stopScheduleTimer or init disposes it.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.weltavan.rd.ivecore.util.DateUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.model.AirportExt
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.DriverState

object ScheduleTaskState {
	private var scheduleDisposable: Disposable? = null
	var scheduleDrivingProcessState by mutableStateOf(DrivingProcessState())
	private var scheduleJob by mutableStateOf(Job())
	/**
	 * Countdown target in epoch milliseconds for jobs other than Wine and TimeToTime, set to
	 * thirty minutes before reserveTime.
	 */
	private var scheduleTime = 0L
	/**
	 * Booked time in epoch milliseconds, read on every timer tick to set scheduleIsLater and to
	 * decide when the timer stops.
	 */
	private var reserveTime = 0L
	var scheduleIsLater by mutableStateOf(false)
	var scheduleDay by mutableIntStateOf(0)
	var scheduleHour by mutableIntStateOf(0)
	var scheduleMinute by mutableIntStateOf(0)
	var scheduleSec by mutableIntStateOf(0)

	/**
	 * Gives an empty string when the stored job has a null id, as the default Job set by init may
	 * have.
	 */
	fun getScheduleJobId(): String = scheduleJob.id ?: ""

	fun getScheduleJobObj(): Job = scheduleJob

	private fun scheduleTimeInit() {
		scheduleDay = 0
		scheduleHour = 0
		scheduleMinute = 0
		scheduleSec = 0
	}

	fun checkSchedulersTask(jobId: String): Boolean
	{
		// The first job with a matching id wins; with no match, the stored job and display state
		// are left as they were.
		for (job in DriverState.getBookingJobList()) {
			if (jobId == job.id) {
				setScheduleJobInfo(job)
				return true
			}
		}
		return false
	}

	fun setScheduleJobInfo(job: Job) {
		val drivingProcessState = DrivingProcessState()

		// With no extra info the job is still stored, but with a default display state.
		job.jobExInfo?.let { info ->
			// 大畫面要顯示要求
			drivingProcessState.jobRequireType = info.requireType
			info.specialReq?.let {
				drivingProcessState.specialReqList = it.split(",")
			}

			if (info.requireType == JobRequireType.FoodDelivery) {
				info.deliveryInfo?.getDeliveryMessageList()?.let {
					drivingProcessState.deliveryMsgList = it
				}
			}

			//大畫面第二行要顯示的資料
			val fareDataTypeList: ArrayList<FareDataType> = arrayListOf()
			//大畫面第二行要顯示的資料
			val airplaneDataTypeList: ArrayList<AirplaneDataType> = arrayListOf()
			//大畫面第二行要顯示的資料
			val winDataTypeList: ArrayList<WineDataType> = arrayListOf()

			//第二行第一個項目要顯示的項目
			if(job.isTipMission){
				// Added before the switch, so a tip flag always comes first in the second-row
				// list.
				fareDataTypeList.add(FareDataType.TipMission)
			}
			val carTypeRate = job.carTypeRate
			//大畫面底下的預估車資
			when (info.requireType) {
				JobRequireType.Normal -> {
					drivingProcessState.estimatedFareInfo = EstimatedFareInfo(
						firstType = EstimatedFareInfoType.TotalFare,
						secondType = EstimatedFareInfoType.NormalRate
					)
				}

				JobRequireType.DiverseBaby -> {
					drivingProcessState.estimatedFareInfo = EstimatedFareInfo(
						firstType = EstimatedFareInfoType.TotalFare,
						secondType = EstimatedFareInfoType.BabyRate
					)
				}

				JobRequireType.DiversifiedAccessibility -> {
					//第二行跟服務類別顯示的
					fareDataTypeList.add(FareDataType.DiversifiedAccessibility)
					if(carTypeRate > 1.0){
						fareDataTypeList.add(FareDataType.NormalRate)
					}
				}

				JobRequireType.Airport -> {
					airplaneDataTypeList.add(AirplaneDataType.People)
					airplaneDataTypeList.add(AirplaneDataType.Baggage)
					val airportExt: AirportExt? = info.airportExt
					// Elvis binds tighter than the comparison, so a missing airport extension or
					// fare counts as zero and falls through to the rate check.
					if(airportExt?.estimatedFare ?: 0 > 0)
					{
						airplaneDataTypeList.add(AirplaneDataType.Quote)
					}
					else{
						if(job.rate > 1.0) {
							airplaneDataTypeList.add(AirplaneDataType.Rate)
						}
					}

					drivingProcessState.airplaneDateTypeList = airplaneDataTypeList
				}

				JobRequireType.EnergySaving -> {
					drivingProcessState.estimatedFareInfo = EstimatedFareInfo(
						firstType = EstimatedFareInfoType.TotalFare,
						secondType = EstimatedFareInfoType.NormalRate
					)
				}

				JobRequireType.Wine, JobRequireType.TimeToTime -> {
					if(job.rate > 1.0) {
						winDataTypeList.add(WineDataType.Rate)
					}

					if((job.jobExInfo?.speciallyServiceFee ?: 0) > 0){
						winDataTypeList.add(WineDataType.FixedFee)
					}

					if(info.requireType == JobRequireType.TimeToTime){
						winDataTypeList.add(WineDataType.Hour)
					}

					drivingProcessState.wineDateTypeList = winDataTypeList
				}

				else -> {}
			}

			// Set for every require type, so the list may be empty or hold only TipMission.
			drivingProcessState.fareDataTypeList = fareDataTypeList
		}

		scheduleDrivingProcessState = drivingProcessState
		scheduleJob = job
	}

	/**
	 * 檢查使否有正在進行中的預約單
	 */
	fun checkScheduleJobTime() {
		scheduleIsLater = false
		val todayTimer: Long = Calendar.getInstance().timeInMillis
		val date: Date = DateUtil.toReserveDate(scheduleJob.reserveTime)
		reserveTime = date.time

		checkLater(todayTimer, reserveTime)

		when(scheduleDrivingProcessState.jobRequireType) {
			JobRequireType.Wine,
			JobRequireType.TimeToTime -> {
				// Wine and TimeToTime count down to the reserve time itself, and start no timer
				// once it has passed.
				if(todayTimer > reserveTime){
					scheduleTimeInit()
					return
				}

				checkTimer(reserveTime - todayTimer)
				startScheduleTimer()
				return
			}

			else ->{
				val calendar = Calendar.getInstance()
				calendar.time = date
				// 預設是預約前30分鐘顯示目前狀態
				calendar.add(Calendar.MINUTE, -30)
				val checkTimer: Long = calendar.timeInMillis
				scheduleTime = checkTimer
				// Example: reserve 14:00, now 13:40, target 13:30; the fields are zeroed and,
				// since 14:00 has not passed, the timer still starts so that it can stop itself at
				// 14:00.
				if (todayTimer > checkTimer) {
					scheduleTimeInit()

					if(!scheduleIsLater)
						startScheduleTimer()
					return
				}

				checkTimer(checkTimer - todayTimer)
				startScheduleTimer()
			}
		}
	}

	fun checkLater(todayTimer: Long, laterCheckTimer: Long){
		scheduleIsLater = todayTimer > laterCheckTimer
	}

	fun isScheduleIsTimeDone(): Boolean =
		scheduleDay == 0 && scheduleHour == 0 && scheduleMinute == 0 &&
				scheduleSec == 0

	fun startScheduleTimer(){
		// Disposing any running interval first keeps two subscriptions from writing the same
		// fields.
		stopScheduleTimer()
		// First tick comes after one second; LATEST drops backlogged ticks, and results are
		// applied on the main thread where the Compose state is read.
		scheduleDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
			.toFlowable(BackpressureStrategy.LATEST)
			.observeOn(AndroidSchedulers.mainThread()).subscribe {
				val todayTimer: Long = Calendar.getInstance().timeInMillis
				checkLater(todayTimer, reserveTime)
				when(scheduleDrivingProcessState.jobRequireType){
					JobRequireType.Wine,
					JobRequireType.TimeToTime ->{
						if (todayTimer > reserveTime) {
							scheduleHour = 0
							scheduleMinute = 0
							scheduleSec = 0
							stopScheduleTimer()
							return@subscribe
						}

						checkTimer(reserveTime - todayTimer)
					}

					else ->{
						// Past the target the fields stay zero on each tick, but the timer keeps
						// running until the reserve time passes, so scheduleIsLater still flips to
						// true.
						if (todayTimer > scheduleTime) {
							scheduleHour = 0
							scheduleMinute = 0
							scheduleSec = 0
							if(todayTimer > reserveTime)
								stopScheduleTimer()
							return@subscribe
						}

						checkTimer(scheduleTime - todayTimer)
					}
				}
			}
	}

	fun stopScheduleTimer(){
		scheduleDisposable?.dispose()
	}

	// Splits the remaining milliseconds into days, hours, minutes and seconds
	fun checkTimer(timer: Long) {
		// Example: 90,061,000 ms gives s 90061, m 1501 and h 25, which is 1 day, 1 hour, 1 minute
		// and 1 second.
		val s: Long = timer / 1000
		val m = (s / 60).toInt()
		val h = m / 60
		scheduleDay = h / 24
		scheduleHour = h % 24
		scheduleMinute = m % 60
		scheduleSec = (s % 60).toInt()
	}

	/**
	 * Clears the job, display state and countdown and disposes the timer, returning the object to
	 * its starting values.
	 */
	fun init() {
		scheduleJob = Job()
		scheduleDrivingProcessState = DrivingProcessState()
		scheduleIsLater = false
		scheduleTimeInit()
		scheduleDisposable?.dispose()
		scheduleTime = 0
		reserveTime = 0
	}
}
