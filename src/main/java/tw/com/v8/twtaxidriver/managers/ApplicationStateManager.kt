/*
 * Holds app-wide state in a companion object: environment, driver, station, Taxi8 state, user
 * location, heartbeat times, and the current job, monkey job and ridesharing info, which are kept
 * in Compose mutable state. onJobChange and onMonkeyJobChange are the entry points that replace,
 * update or clear those jobs. They also move the socket chat room through MessageSocketHandler,
 * and onJobChange can carry over a chat window state parked in DriverState. The instance part
 * tracks mpos status: saveFromPID02Info stores a raw JSON package as a "time:message" string, and
 * isMposStateExpire compares the stored update time against a 60 second window.
 */
package tw.com.v8.twtaxidriver.managers

import android.content.Context
import android.location.Location
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.util.DateUtil
import com.weltavan.rd.ivecore.util.FirebaseUtil
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import tw.com.v8.twtaxidriver.enums.Environment
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.Bee
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.RidesharingInfo
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.model.Taxi8StateInfo
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.message.TempMessageWindowState

/**
 * 管理 APP 週期中重要的幾個靜態變數物件
 * */
class ApplicationStateManager {

    /**
     * Everything in here is static, so every caller in the process reads and writes the same
     * values.
     */
    companion object{
        var environment: Environment? = null

        @JvmField
        var driver: Driver? = null
        var station: StationState? = null
            set(value) {
                // The field is stored first and then copied into AddStationState, but only when
                // non-null; assigning null clears the field without touching AddStationState.
                field = value
                if(field != null){
                    AddStationState.synchronize(field)
                }
            }

        var taxiVer8State: Taxi8StateInfo? = null

        /** The sub-driver account being registered (SubDriveRegisterActivity, UploadProfileActivity). */
        var bee: Bee? = null

        // Kotlin callers that read these properties in their getter form.
        @JvmName("currentStation")
        fun getStation(): StationState? = station

        /**
         * Properties already produce JVM getters named getStation, getTaxiVer8State and getJob, so
         * these functions need different JVM names to avoid a signature clash.
         */
        @JvmName("currentTaxiVer8State")
        fun getTaxiVer8State(): Taxi8StateInfo? = taxiVer8State

        @JvmName("currentJob")
        fun getJob(): Job? = job

        /**
         * Starts as a fixed placeholder coordinate rather than null, so readers always get a
         * Location; isInitLocationState tells whether a real fix has replaced it.
         */
        var userLocation = setInitLocation()

        fun setInitLocation(): Location {
            // Uses the "passive" provider name and stamps the current time, with bearing 0.
            val location = Location("passive").apply {
                time = Calendar.getInstance(Locale.getDefault()).getTimeInMillis()
                latitude = 24.389361
                longitude = 121.231815
                bearing = 0f
            }
            return location
        }

        fun isInitLocationState(): Boolean {
            // True only while both coordinates still equal the exact literals set in
            // setInitLocation; after setUserLocation stores any other fix, it returns false.
            return userLocation != null && userLocation!!.latitude == 24.389361 && userLocation!!.longitude == 121.231815
        }

        /**
         * 更新 Driver 以及 Firebase Info
         * */
        fun setDriverAndUpdateFirebase(updateDriver: Driver?){

            driver = updateDriver
            // The team id is forwarded to FirebaseUtil, and a null driver clears it there too.
            if (updateDriver != null) {
                FirebaseUtil.setTeamId(updateDriver.teamId)
            } else {
                FirebaseUtil.setTeamId(null)
            }

        }

        /**
         * Renamed on the JVM for the same reason: the userLocation property already produces
         * getUserLocation and setUserLocation.
         */
        @JvmName("userLocationOrNull")
        fun getUserLocation(): Location {
            return userLocation
        }

        @JvmName("updateUserLocation")
        fun setUserLocation(location: Location) {
            userLocation = location
        }

        var locCheck: Location? = null
        var heartBeatTimeRemote: Long = 0
        var heartBeatTimeLocal: Long = 0

        /**
         * 這些部分使用 State 物件以應對 UI 的變化
         * */
        private var jobState = mutableStateOf<Job?>(null)
        private var monkeyJobState = mutableStateOf<Job?>(null)   //背娃娃任務
        private var ridesharingInfoState = mutableStateOf<RidesharingInfo?>(null)

        /**
         * Only assigning a new value goes through jobState and notifies Compose readers. Changing
         * fields on the Job object already stored here does not go through this state object.
         */
        var job: Job?
            @JvmStatic get() = jobState.value
            set(value) {
                jobState.value = value
            }

        var monkeyJob: Job?
            get() = monkeyJobState.value
            set(value) {
                monkeyJobState.value = value
            }

        var ridesharingInfo: RidesharingInfo?
            get() = ridesharingInfoState.value
            set(value) {
                ridesharingInfoState.value = value
            }

        /*
        * job 任務建立/修改/取消，修改當前任務
        * 若是任務取消, 則清空
        * 若是任務進行中改變, 則更新
        * */
        fun onJobChange(context: Context,
                        newJob: Job?,
                        action: String,
                        isPrintNewJob: Boolean = false): Boolean {

            // The full new job is printed only when isPrintNewJob is set; otherwise only its id is
            // logged.
            this.log.debug(
                """
                onJobChange action: $action
                old job: ${job?.toString()}
                new job: ${if (newJob != null) {
                    if (isPrintNewJob) newJob.toString() 
                    else newJob.id 
                } else null}
            """.trimIndent()
            )

            // The result is false for a same-id update, a pre-order job that isn't working, or
            // all-null input. It is true otherwise, including a closed or canceled new job that is
            // skipped without being stored.
            return job?.let { oldJob ->
                if (newJob != null) {
                    // Same id: four fields are copied onto the existing object, so the old
                    // messageWindowState and disposables stay in place and jobState is not
                    // reassigned.
                    if (newJob.id == oldJob.id) {
                        this.log.debug("onJobChange: It's same job")
                        oldJob.info = newJob.info
                        oldJob.uuponObj = newJob.uuponObj
                        oldJob.happyGoObj = newJob.happyGoObj
                        oldJob.jobExInfo = newJob.jobExInfo
                        return@let false
                    } else {
                        /**
                         * 舊的任務直接被新的任務接手
                         * 需要離開舊的任務的 socket chat room，進入新的任務的 socket chat room
                         * */
                        MessageSocketHandler.stopCheck5Min().apply{

                            oldJob.messageWindowState.clearNotification(context)
                            if (!this && oldJob.messageWindowState.isJoinChat) {
                                MessageSocketHandler.leaveChat(oldJob.id ?: "", false)
                            }

                            oldJob.stopDisposable()
                            job = newJob
                            // A true result means the parked chat state was moved over and chat
                            // joined if needed, so checkJobJoinToChat is skipped to avoid a second
                            // join.
                            if(!checkMonkeyJobToCurrentJobHandle(newJob)) {
                                checkJobJoinToChat(newJob)
                            }
                        }

                        return@let true
                    }
                } else {

                    // Clearing runs the same teardown as a replacement but leaves job null.
                    MessageSocketHandler.stopCheck5Min().apply {

                        oldJob.messageWindowState.clearNotification(context)
                        if (!this && oldJob.messageWindowState.isJoinChat) {
                            MessageSocketHandler.leaveChat(oldJob.id ?: "", false)
                        }

                        oldJob.stopDisposable()
                        this@Companion.log.debug("OnJobChange: clear job")
                        job = null
                    }
                    return@let true
                }
            } ?: run {

                if (newJob != null) {
                    this.log.debug("onJobChange: old job is null and get new job!")

                    // A pre-order job is stored only while isWorking. It joins chat by status
                    // directly, without checking the parked chat state.
                    if (newJob.isPreOrderMission) {
                        this.log.debug("job type = 預約任務")
                        if (newJob.isWorking) {
                            this.log.debug("預約任務_前往載客中(WAY_TO_GOAL) ")
                            job = newJob
                            checkJobJoinToChat(newJob)
                            return@run true
                        } else {
                            this.log.debug("預約任務, 非工作中狀態, 先不要執行")
                            return@run false
                        }
                    }

                    // A closed or canceled job is not stored, but control still falls through to
                    // return true.
                    if (newJob.isClosedOrCanceled()) {
                        this.log
                            .debug("非預約任務，且已經被取消或結案，跳過不處理")
                    } else {
                        this.log.debug("進行任務")
                        job = newJob
                        if(!checkMonkeyJobToCurrentJobHandle(newJob)) {
                            checkJobJoinToChat(newJob)
                        }
                    }

                } else {
                    this.log.debug("onJobChange : all null.")
                    return@run false
                }
                return@run true
            }
        }

        //將暫存的聊天室狀態轉移到目前任務
        private fun checkMonkeyJobToCurrentJobHandle(newJob: Job): Boolean {

            // Applies only when the parked state's jobId matches; e.g. parked state for job A and
            // newJob B returns false and leaves the parked state untouched.
            val tempMessageWindowState: TempMessageWindowState? = DriverState.tempMessageWindowState
            if(tempMessageWindowState != null && tempMessageWindowState.jobId == newJob.id){

                with(newJob.messageWindowState ){
                    isJoinChat = tempMessageWindowState.isJoinChat
                    messageList = tempMessageWindowState.messageList
                    lastDateInfo = tempMessageWindowState.lastDateInfo
                    inputText = tempMessageWindowState.inputText
                    isHasUnReadMsg = tempMessageWindowState.isHasUnReadMsg
                    isNeedScrollToLast = tempMessageWindowState.isNeedScrollToLast
                    isCloseChat = tempMessageWindowState.isCloseChat
                    isEnableChat = tempMessageWindowState.isEnableChat
                    isEnableSendCannedMessage = tempMessageWindowState.isEnableSendCannedMessage
                    isNeedReJoinChat = tempMessageWindowState.isNeedReJoinChat
                    notificationIdList = tempMessageWindowState.notificationIdList
                }

                // Joins with true only if chat is allowed and the copied state says it hasn't
                // joined yet.
                newJob.jobExInfo?.let { jobExInfo ->
                    if(jobExInfo.isCanUseChat && !newJob.messageWindowState.isJoinChat){
                        MessageSocketHandler.joinToChat(newJob.id ?: "", true)
                    }
                }

                // Cleared so the parked state is used at most once.
                DriverState.tempMessageWindowState = null
                return true
            } else {
                return false
            }
        }

        /*
        * 背娃娃任務建立/修改/取消
        * 若是任務取消, 則清空
        * 若是任務進行中改變, 則更新
        * */
        fun onMonkeyJobChange(newJob: Job?,
                              action: String,
                              isPrintNewJob: Boolean = false,
                              isCloseJobChat: Boolean = false){

            logMonkeyJobChange(action, newJob, isPrintNewJob)
            // Same id: fields are copied in place. Different id: the old chat is left (if allowed)
            // and the new one joined. Null newJob: the job is cleared. Both null: nothing happens.
            if(monkeyJob != null && newJob != null){

                with(monkeyJob!!){
                    when {
                        newJob.id == this.id -> {
                            this@Companion.log.debug("onMonkeyJobChange: It's same job")
                            this.info = newJob.info
                            this.uuponObj = newJob.uuponObj
                            this.happyGoObj = newJob.happyGoObj
                            this.jobExInfo = newJob.jobExInfo
                        }
                        else -> {
                            // Unlike onJobChange, leaving here depends only on isCanUseChat, not
                            // on stopCheck5Min or isJoinChat.
                            jobExInfo?.let { jobExInfo ->
                                if(jobExInfo.isCanUseChat){
                                    MessageSocketHandler.leaveChat(monkeyJob?.id ?: "", false)
                                }
                            }

                            monkeyJob = newJob
                            checkMonkeyJobJoinToChat(newJob)
                        }
                    }
                }

            } else if (monkeyJob != null && newJob == null){

                // When the monkey job is cleared, its chat is left only if the caller passes
                // isCloseJobChat as true.
                monkeyJob?.jobExInfo?.let { jobExInfo ->
                    if(jobExInfo.isCanUseChat && isCloseJobChat){
                        MessageSocketHandler.leaveChat(monkeyJob?.id ?: "", false)
                    }
                }

                this.log.debug("clear money job")
                monkeyJob = null
            } else if (monkeyJob == null && newJob != null){

                this.log.debug("背娃娃任務")
                monkeyJob = newJob
                checkMonkeyJobJoinToChat(newJob)
            }
        }

        private fun logMonkeyJobChange(action: String, newJob: Job?, isPrintNewJob: Boolean) {
            this.log.debug(
                """
                onMonkeyJobChange action: $action
                old job: ${monkeyJob?.toString()}
                new job: ${if (newJob != null) {
                    if (isPrintNewJob) newJob.toString() 
                    else newJob.id 
                } else null}
            """.trimIndent()
            )
        }

        /*
        * 統一處理整體 Socket 與 Chat 連線
        * 依照狀態決定是否需要加入 Socket ＆ Chat 連線
        * */
        fun checkJobJoinToChat(job: Job) {
            // A null jobExInfo also returns here, because only an explicit true continues.
            if (job.jobExInfo?.isCanUseChat != true) {
                return
            }

            // MISSION_PREPARE and MISSION_ASSIGN_FAIL join with true, MISSION_PROCESS joins with
            // false, and any other status does nothing.
            when (job.status) {
                JobStatus.MISSION_PREPARE,
                JobStatus.MISSION_ASSIGN_FAIL -> {
                    //加入服務 Socket & Chat
                    MessageSocketHandler.joinToChat(job.id ?: "", true)
                }

                JobStatus.MISSION_PROCESS -> {
                    //進行任務 加入 Chat
                    MessageSocketHandler.joinToChat(job.id ?: "", false)
                    return
                }

                else -> {
                }
            }
        }

        /*
        * 背娃娃任務可使用聊天時，加入 Socket ＆ Chat 連線
        * */
        fun checkMonkeyJobJoinToChat(job: Job) {

            // Unlike checkJobJoinToChat, the status is ignored and the join always passes true.
            if (job.jobExInfo?.isCanUseChat != true) {
                return
            }

            //加入服務 Socket & Chat
            MessageSocketHandler.joinToChat(job.id ?: "", true)
        }
    }

    /**
     * These fields belong to each instance, unlike the shared companion state above.
     */
    var isMposOK: Boolean = false   //mpos 硬體模組狀態
        private set
    var lastMposUpdate: Long = -1    //最後更新mpos資訊時間
    private var mposStatus: String? = null   //目前Mpos模組資訊
    private var supportContinueMid: Boolean = false

    fun setMposStatusRaw(mposStatusPackage: String?) {

        // The return statements inside this inline lambda exit setMposStatusRaw itself.
        kotlin.run {

            // Null or "NOT_READY" clears the status. Invalid JSON below is reported to Crashlytics
            // and keeps the previous status.
            if(mposStatusPackage == null || "NOT_READY" == mposStatusPackage) {
                mposStatus = null
                return
            }

            val mposStatusJson: JSONObject
            try{
                mposStatusJson = JSONObject(mposStatusPackage)
            } catch (e : JSONException){
                FirebaseCrashlytics.getInstance().recordException(e)
                return
            }

            /**
             * mpos data : {"Time" : ..., "Message" : ...}
             * */
            mposStatusJson.run{

                // Missing keys fall back: {"Message":"OK"} gives the current formatted time plus
                // ":OK", and {} gives the current time plus the default message.
                val defValue = DateUtil.DATE_TIME_FORMATER_24.format(Date())
                val updateTime: String = optString("Time", defValue)
                val updateMsg: String = optString("Message", "未取得 mpos 資訊")

                val message = updateTime + ":" + updateMsg
                mposStatus = message
            }

        }

    }

    fun isMposStateExpire(): Boolean {
        // The initial -1 is always expired. For an update at t, a check at t+60000 gives false,
        // and one at t+60001 gives true.
        return lastMposUpdate < Date().time - 60000L
    }

    /**
     * The time is compared against Date().time, so it must be epoch milliseconds. It is stored
     * even when the status JSON fails to parse.
     */
    fun saveFromPID02Info(supportContinueMid : Boolean, mposConnectOK : Boolean, mposStatusRaw: String, time: Long) {
        this.supportContinueMid = supportContinueMid
        this.isMposOK = mposConnectOK
        this.setMposStatusRaw(mposStatusRaw)
        this.lastMposUpdate = time
    }

}
