/*
 * Picks and plays the alert for an incoming job, and wraps the other mission-event sounds and
 * speech around VoiceService. prepareVoiceSound first checks the push-sound preference and the
 * driver from ApplicationStateManager, stops current sound, then tests the music mode and job
 * attributes in a fixed order; the first match plays one sound and returns. Every sound helper
 * calls VoiceService.playingNotification with a raw resource, a text label, an integer and three
 * false flags. The stop helpers read MissionAcceptState and the current job to decide whether
 * playback continues. playTTS also writes the spoken job id into DriverState.playTTSJobId.
 */
package tw.com.v8.twtaxidriver.extension

import android.content.Context
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.service.VoiceService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.SettingSubState.MusicMode.RHYTHM
import tw.com.v8.twtaxidriver.ui.state.SettingSubState.MusicMode.SERENADE
import tw.com.v8.twtaxidriver.ui.state.SettingSubState.MusicMode.VOICE
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Nothing plays when push sound is off, the job is null or no driver is set. If the mode matches
 * none of VOICE, RHYTHM or SERENADE, the sound is still stopped and nothing new plays.
 */
fun prepareVoiceSound(
    context: Context,
    job: Job?,
    preferenceHelper: PreferenceHelper,
    log: Logger
) {

    if (!preferenceHelper.isPushSound()) {
        log.debug("playSound off")
        return
    }

    log.debug("playSound prepareSound")
    if (job != null) {
        val jobExInfo: JobExInfo? = job.jobExInfo
        val driver: Driver? = ApplicationStateManager.driver
        if (driver != null) {
            // getSupportDispatch returns "" when jobExInfo is null, so a job without jobExInfo
            // never counts as an agent job.
            val isAgentJob = getSupportDispatch(job) == "4312"
            // Runs before the mode checks, so every path that gets past the driver check stops the
            // current sound, even when no new sound follows.
            VoiceService.stopSound(context, 10)
            val musicMode = preferenceHelper.getMusicMode()
            //語音
            if (musicMode == VOICE.value) {
                // In voice mode, hourly-driver jobs get the agent chime instead of speech.
                if (job.isHourlyDriverMission) {
                    playDriverNotification(context)
                    log.debug("prepareSound(): 時時駕任務請承接聲")
                    return
                }
                // Speech is queued before the TTS sound effect; both use the same VoiceService.
                playTTS(context, job.missionForSpeech, job.id)
                playMissionTTSSound(context)
                log.debug("prepareSound(): 語音任務")
                return
            }

            //節奏音樂
            if (musicMode == RHYTHM.value) {
                playRhythmSound(context)
                log.debug("prepareSound(): 節奏音樂")
                return
            }

            //小夜曲
            if (musicMode == SERENADE.value) {

                //加價任務
                if (job.isTipMission || job.isDedicatedMission) {
                    playDedicatedNotification(context)
                    log.debug("prepareSound(): 加價任務請承接聲")
                    return
                }

                //加成任務
                if ((jobExInfo?.rate ?: 0f) > 1f) {
                    playPlusRate(context)
                    log.debug("prepareSound(): 加成任務請承接聲")
                    return
                }
                //多元豪華
                if (jobExInfo?.carType == 2) {
                    playPlusCarLuxury(context)
                    log.debug("prepareSound(): 多元豪華請承接聲")
                    return
                }
                //多元商務
                if (jobExInfo?.carType == 3) {
                    playPlusCarBusiness(context)
                    log.debug("prepareSound(): 多元商務請承接聲")
                    return
                }
                //寶寶多元
                if (jobExInfo?.requireType == JobRequireType.DiverseBaby) {
                    playPlusBaby(context)
                    log.debug("prepareSound(): 寶寶多元請承接聲")
                    return
                }
                //多元任務
                var isDiverseMission = false
                // Car types 2 and 3 were handled above, so this branch catches the other positive
                // car types, such as 1, and only for drivers where isOnlyCus() is true. A null
                // carType counts as 0.
                if (driver.isOnlyCus() && (jobExInfo?.carType ?: 0) > 0) isDiverseMission = true
                if (isDiverseMission) {
                    playDiversifiedTaxiNotification(context)
                    log.debug("prepareSound(): 多元任務請承接聲")
                    return
                }
                //無縫任務
                if (jobExInfo?.isMonkeyJob == true) {
                    playMonkeyNotification(context)
                    log.debug("prepareSound(): 無縫任務請承接聲")
                    return
                }
                //代駕
                //時時駕
                if (!job.isHourlyDriverMission && !isAgentJob) {
                    playSerenadeSound(context)
                    log.debug("prepareSound(): 小夜曲")
                    return
                }
                if (isAgentJob) {
                    log.debug("SupportDispatch = 4312")
                }
                playDriverNotification(context)
                log.debug("prepareSound(): ${if (job.isHourlyDriverMission) "時時駕" else "代駕"}任務請承接聲")
                return
            }
        }
    }
}

/**
 * Stores the job id before speaking. The utterance id is the job id plus "_address", and Kotlin
 * string concatenation turns a null id into "null_address".
 */
fun playTTS(context: Context, startAddressForSpeech: String, id: String?) {
    DriverState.playTTSJobId = id
    VoiceService.playingTTs(context, startAddressForSpeech, null, id + "_address")
}

/**
 * Unlike playTTS, this leaves DriverState.playTTSJobId unchanged and uses the "_info" suffix.
 */
fun playJobInfoTTS(context: Context, speechStr: String, id: String?) {
    VoiceService.playingTTs(context, speechStr, null, id + "_info")
}

/**
 * The integer argument differs between helpers: 11 for new-job alerts, 10 for cancel and change,
 * 12 for accepted and get, 6 for leaving and station search, and 5 for ranking.
 */
fun playRhythmSound(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_rhythm_music,
        "節奏音樂",
        11,
        false,
        false,
        false
    )
}

fun playSerenadeSound(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_serenade,
        "小夜曲",
        11,
        false,
        false,
        false
    )
}

fun playDriverNotification(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_agent,
        "代駕任務請承接聲",
        11,
        false,
        false,
        false
    )
}

fun playDedicatedNotification(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_exclusive,
        "加價任務請承接聲",
        11,
        false,
        false,
        false
    )
}

fun playMonkeyNotification(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_monkey_job,
        "無縫任務請承接聲",
        11,
        false,
        false,
        false
    )
}

fun playMissionTTSSound(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_tts_sound,
        "語音任務承接音效",
        11,
        false,
        false,
        false
    )
}

fun playDiversifiedTaxiNotification(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_sp,
        "多元任務請承接聲",
        11,
        false,
        false,
        false
    )
}

fun playPlusRate(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_plus_rate,
        "加成任務請承接聲",
        11,
        false,
        false,
        false
    )
}

fun playPlusBaby(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_plus_baby,
        "寶寶多元請承接聲",
        11,
        false,
        false,
        false
    )
}

fun playPlusCarLuxury(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_plus_car_luxury,
        "多元豪華請承接聲",
        11,
        false,
        false,
        false
    )
}

fun playPlusCarBusiness(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_plus_car_business,
        "多元商務請承接聲",
        11,
        false,
        false,
        false
    )
}

/**
 * When push sound is off, the service is not initialised and failCallback is never invoked.
 */
fun initVoiceService(context: Context, preferenceHelper: PreferenceHelper, failCallback: (() -> Unit)? = null) {
    if (preferenceHelper.isPushSound()) {
        VoiceService.initService(context, failCallback)
    }
}

/**
 * Stops speech before sound. Here stopSound gets no integer argument, unlike the call in
 * prepareVoiceSound.
 */
fun stopTTSAndSound(context: Context) {
    VoiceService.stopTTS(context)
    VoiceService.stopSound(context)
}

fun playMissionCancelSound(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_cancel,
        "任務取消",
        10,
        false,
        false,
        false
    )
}

fun playMissionAcceptedNotification(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_accepted,
        "任務點擊承接",
        12,
        false,
        false,
        false
    )
}

fun playMissionAcceptedVoiceNotification(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_accepted_voice,
        "任務已承接",
        12,
        false,
        false,
        false
    )
}

/**
 * Callers can replace the default label with their own message.
 */
fun playMissionChangeNotification(context: Context, message: String = "任務資料已變更") {
    VoiceService.playingNotification(
        context,
        R.raw.message_important,
        message,
        10,
        false,
        false,
        false
    )
}

/**
 * The label carries the job id only on success.
 */
fun playMissionGetNotification(context: Context, jobId: String, isSuccess: Boolean = true) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_get,
        if (isSuccess) "承接成功:$jobId" else "任務承接失敗",
        12,
        false,
        false,
        false
    )
}

/**
 * The accept state is checked first, so nothing is stopped while it is set. In non-voice modes
 * only the sound is stopped. In voice mode, speech and sound both stop unless the current job is
 * working.
 */
fun stopMissionSound(context: Context, preferenceHelper: PreferenceHelper) {
    when {
        MissionAcceptState.isMissionAcceptState -> return
        preferenceHelper.getMusicMode() != VOICE.value -> VoiceService.stopSound(context)
        else -> {
            val job = ApplicationStateManager.getJob()
            if (job != null && job.isWorking) {
                return
            }
            stopTTSAndSound(context)
        }
    }
}

/**
 * Same branches as stopMissionSound, but the mode is tested first. In non-voice modes the sound
 * therefore stops even during the accept state.
 */
fun stopReserveMissionSound(context: Context, preferenceHelper: PreferenceHelper) {
    when {
        preferenceHelper.getMusicMode() != VOICE.value -> VoiceService.stopSound(context)
        MissionAcceptState.isMissionAcceptState -> return
        else -> {
            val job = ApplicationStateManager.getJob()
            if (job != null && job.isWorking) {
                return
            }
            stopTTSAndSound(context)
        }
    }
}

/**
 * Returns pilot only when jobExInfo is present. A null job or null jobExInfo both yield "".
 */
private fun getSupportDispatch(job: Job?): String? {
    return if (job?.jobExInfo != null) job.pilot else ""
}

/**
 * Callers may pass their own message in place of the default label.
 */
fun leaveMissionSound(context: Context, msg: String = "手動離班") {
    VoiceService.playingNotification(
        context,
        R.raw.message_normal,
        msg,
        6,
        false,
        false,
        false
    )
}

fun addMissionSearchSound(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.mission_search,
        "加入站點",
        6,
        false,
        false,
        false
    )
}

fun addRankSound(context: Context) {
    VoiceService.playingNotification(
        context,
        R.raw.ranking,
        "即將離開排班點",
        5,
        false,
        false,
        false
    )
}
