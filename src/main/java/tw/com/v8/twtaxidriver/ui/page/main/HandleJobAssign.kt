/*
 * Turns a pushed job-assignment message, a JSON array of positional fields, into a Job and sends
 * it down one of four paths: monkey job, drunk-driving order, reservation or regular job. A fresh
 * Job is used unless mission acceptance is pending, in which case the accepted job is filled in.
 * The pending drunk-order or acceptance state is cleared first. After parsing, receipt is
 * confirmed over the socket and an analytics event is sent, then shared ApplicationStateManager
 * state is updated. A notification plays at the end, and the remark may be spoken. Any exception
 * is only logged at debug level.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.extension.playJobInfoTTS
import tw.com.v8.twtaxidriver.extension.playMissionGetNotification
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState
import tw.com.v8.twtaxidriver.utils.TextChecker

// 處理派單
internal suspend fun handleJobAssign(
    logger: Logger,
    body: String,
    model: MainViewModel
) {
    // Captured before it is reset two steps below, so this local value still picks the drunk-order
    // branches after the shared flag is cleared.
    val isDrunkOrderAssign = DrunkDrivingOrderState.isWaitP9016
    // The drunk-order check wins even when MissionAcceptState is also active.
    val job = if (isDrunkOrderAssign) {
        Job()
    } else if (MissionAcceptState.isMissionAcceptState) {
        MissionAcceptState.acceptJob
    } else {
        Job()
    }
    // The reset runs before parsing, so the wait state is cleared even when the body later fails
    // to parse.
    if (isDrunkOrderAssign) {
        DrunkDrivingOrderState.isWaitP9016 = false
        DrunkDrivingOrderState.init()
    } else {
        MissionAcceptState.stopPageAction()
    }
    // Any failure inside this block stops all remaining steps, including the socket confirmation,
    // and is only logged at debug level.
    runCatching {
        logger.error("handleJobAssign isDrunkOrderAssign: $isDrunkOrderAssign")
        // Fields are read by index: 0 is the id, 3 and 4 the passenger name and phone, 5 and 6 the
        // addresses. Indices 8 and 9 are not read. getString and getInt throw when an index is
        // missing. optInt and optString fall back to 0 and "".
        val taskObj = JSONArray(body)
        job.id = taskObj.getString(0)
        job.type = JobType.getJobTypeForCode(taskObj.optInt(1))
        job.reserveTime = taskObj.getString(2)
        job.passengerName = taskObj.getString(3)
        job.passengerPhone = taskObj.getString(4)
        job.startAddress = taskObj.getString(5)
        job.endAddress = taskObj.getString(6)
        job.info = taskObj.getString(7)

        job.eta = taskObj.getInt(10)
        job.specialFlag = taskObj.getString(11)
        job.typeName = taskObj.getString(12)

        // 預約單進入等待狀態，其餘進入任務準備
        if (job.isPreOrderMission) {
            job.status = JobStatus.RESERVE_WAITING
        } else {
            job.status = JobStatus.MISSION_PREPARE
        }
        if (isDrunkOrderAssign) {
            runCatching {
                // Index 17 is read only for drunk orders, and a failure here is logged without
                // stopping the parse.
                job.rewardPoints = taskObj.getInt(17)
            }.exceptionOrNull()?.let {
                logger.error("error rewardPoints ${it.message}")
            }
        }

        job.uuponObj = taskObj.optString(19)
        job.happyGoObj = taskObj.optString(20)
        val downTime = taskObj.getString(21)
        job.downTime = downTime
        // 支援付款方式
        val allowPayMethod = taskObj.optInt(24)
        job.allowPayMethod = allowPayMethod
        // 指定車抵達時間
        val designatedCarArriveTime = taskObj.optString(25)
        job.designatedCarArriveTime = designatedCarArriveTime
        // ivetoken
        val iveToken = taskObj.getString((taskObj.length() - 1))
        job.IVEToken = iveToken
        val jobExJSON = taskObj.getString(13)

        // If Gson fails, the error goes to Crashlytics and jobExInfo keeps its prior value.
        // Parsing still continues.
        runCatching {
            job.jobExInfo = Gson().fromJson(jobExJSON, JobExInfo::class.java)
        }.exceptionOrNull()?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
            logger.error("error jobExInfo error ${it.message}")
        }

        // 回應已收到派單
        model.socketHelper?.jobChangeConfirm(job.id, "1")

        // 移工里程進行中，重新取得車機狀態
        if (job.monkeyJobState.monkeyState == MonkeyState.InProgress && job.jobExInfo?.monkeyCtrlData?.isAvailable == true) {
            model.socketHelper?.getTaxiVer8State()
        }

        model.eventManager.sendEvent(
            MixpanelEvents.TASK_ACCEPTED.value,
            mapOf(
                MixpanelPropertyName.JOB_ID.value to job.id
            )
        )

        // 移工里程模式
        if (job.jobExInfo?.isMonkeyJob == true) {
            // After the change, the block below works on ApplicationStateManager.job, which is
            // `this` inside apply. It is skipped entirely if that job is null.
            ApplicationStateManager.onMonkeyJobChange(job, "assign monkey job")
            val monkeyJob = ApplicationStateManager.job
            monkeyJob?.apply {
                if (job.jobExInfo?.isMonkeyJob == true) {
                    ApplicationStateManager.taxiVer8State?.monkeyJob = job.id
                }
                updateMonkeyState(this)
                // The popup is queued only in AUTO_ON mode. A null start address shows as an empty
                // string.
                if (monkeyJobState.monkeyStatusType == MonkeyStatusType.AUTO_ON) {
                    val monkeyMsg = PublicMsg.createMsg(
                        title = model.getContext().getString(R.string.monkey_popup_task_accepted_title),
                        msg = "",
                        firstOption = PublicMsgOption(model.getContext().getString(R.string.confirm)),
                        specialMsgType = SpecialMsgType.AutoMonkeyJobAssigned(
                            job.startAddress ?: ""
                        )
                    )
                    PublicMsgManager.addBasicMsg(monkeyMsg)
                }
            }
        } else if (isDrunkOrderAssign) {
            ApplicationStateManager.onJobChange(
                context = model.getContext(), newJob = job, action = "drunk order assign."
            )
            ApplicationStateManager.taxiVer8State?.execJob = job.id
            model.changeMandatoryNavigateName("Main", "drunkOrderAssign")
        } else if (job.isPreOrderMission) {
            // Unlike the other paths, reservations are not passed to onJobChange. They are stored
            // in ScheduleTaskState and navigation is forced to ScheduleProcess.
            model.reUpdateVer8State()
            ScheduleTaskState.setScheduleJobInfo(job)
            model.changeMandatoryNavigateName(
                "ScheduleProcess",
                "handleJobAssign isPreOrderMission"
            )
        } else { // 一般單
            val driverPersonalState = model.personalScreenState.settingState
            // Set before onJobChange, so the job already carries the flag when it becomes the
            // current job.
            if (driverPersonalState.autoDisplayProcess) {
                job.jumpDriverProcess = true
            }
            ApplicationStateManager.onJobChange(
                context = model.getContext(), newJob = job, action = "mission assign."
            )
            ApplicationStateManager.taxiVer8State?.execJob = job.id
            job.updateMonkeyStatus(
                status = job.jobExInfo?.monkeyCtrlData?.monkeyStatus,
                interval = model.preferenceHelper.getConfig()?.offEtaUpdateInterval,
                socket = model.socketHelper
            )
        }
        // The notification plays on every path, reservations included.
        model.getContext().apply {
            playMissionGetNotification(
                context = this,
                jobId = job.id ?: ""
            )
            if (model.personalScreenState.settingState.remarkVoice) {
                // Monkey jobs never have their remark spoken.
                if (job.jobExInfo?.isMonkeyJob != true) {
                    val remarkVoicePlayInfo = job.info
                    if (!TextChecker.checkStrNotEmpty(remarkVoicePlayInfo)) {
                        // Leaves only the apply block, so nothing is spoken.
                        return@apply
                    }
                    // playTTSJobId acts as a token. For example, job A sets it to A, and job B
                    // arrives within the second and sets B. A's check after the delay then fails,
                    // so only B is spoken.
                    DriverState.playTTSJobId = job.id
                    // 等待 1 秒，仍是同一筆任務才播報備註
                    delay(1000)
                    if (DriverState.playTTSJobId == job.id) {
                        playJobInfoTTS(model.getContext(), remarkVoicePlayInfo.orEmpty(), job.id)
                    }
                }
            }
        }
    }.exceptionOrNull()?.let {
        logger.debug("handleJobAssign error $it")
    }
}
