/*
 * An Android started service that plays notification sounds, vibration and text-to-speech when
 * asked. Callers use the companion helpers, which put the parameters into an Intent as an action
 * string plus extras and call startService. onStartCommand matches the action ignoring case and
 * either hands the work to DriverNotificationManager or drives a single TextToSpeech engine. The
 * engine starts up asynchronously, so ttsFuture completes only after a successful init, and every
 * speak call waits on it and then runs on the main-thread handler. After an address utterance
 * finishes while the mission-accept state is active, the utterance listener queues an ETA
 * announcement.
 */
package tw.com.v8.twtaxidriver.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java9.util.concurrent.CompletableFuture
import javax.inject.Inject
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.DriverNotificationManager
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class VoiceService : Hilt_VoiceService() {

    /**
     * intent to voiceService and call notification
     */
    enum class VoiceServiceActionType(val value: String) {
        /**
         * onStartCommand compares these action strings ignoring case, so an intent built anywhere
         * else must carry exactly one of them to have any effect.
         */
        INTENT_PLAY("weltavan.service.PLAY_VOICE"),
        INTENT_STOP("weltavan.service.STOP_VOICE"),
        INTENT_STOP_TTS("weltavan.service.STOP_TTS"),
        INTENT_TTS_PLAY("weltavan.service.PLAY_VOICE_TTS"),
        INTENT_ONLY_PLAY_SOUND("weltavan.service.ONLY_PLAY_SOUND");
    }

    companion object {

        /**
         * The intent has no action, so onStartCommand matches no branch. The only effect is
         * onCreate on the first start, which creates the handler and starts TTS preparation. An
         * exception from startService is caught and reported only through failCallback.
         */
        fun initService(context: Context, failCallback: (() -> Unit)?) {
            val intent = Intent(context.applicationContext, VoiceService::class.java)

            runCatching {
                context.applicationContext.startService(intent)
            }.let { result ->
                if (result.isFailure) {
                    failCallback?.invoke()
                }
            }
        }

        fun stopSound(context: Context) {
            // The fixed priority is passed through unchanged to manager.clearByPriority in the
            // service.
            stopSound(context, 11)
        }

        fun stopTTS(context: Context) {

            Intent(
                context.applicationContext,
                VoiceService::class.java
            ).also { intent ->
                intent.action = VoiceServiceActionType.INTENT_STOP_TTS.value
                context.applicationContext.startService(intent)
            }
        }

        fun stopSound(context: Context, priority: Int) {

            val intent = Intent(
                context.applicationContext,
                VoiceService::class.java
            )

            intent.action = VoiceServiceActionType.INTENT_STOP.value
            intent.putExtra("priority", priority)

            // A failed startService is recorded to Crashlytics instead of being thrown to the
            // caller.
            runCatching {
                context.applicationContext.startService(intent)
            }.let {
                it.exceptionOrNull()?.let { e ->
                    FirebaseCrashlytics.getInstance()
                        .recordException(e)
                }
            }
        }

        /**
         * The service reads these extras back under the same keys. There a null message becomes an
         * empty string, and a missing int extra becomes -1.
         */
        fun playingNotification(
            context: Context,
            resourceId: Int,
            message: String?,
            priority: Int,
            ignoreAble: Boolean,
            onlyVib: Boolean = false,
            mute: Boolean = false
        ) {

            val intent = Intent(context.applicationContext, VoiceService::class.java)
            intent.action = VoiceServiceActionType.INTENT_PLAY.value
            intent.putExtra("resource_id", resourceId)
            intent.putExtra("message", message)
            intent.putExtra("priority", priority)
            intent.putExtra("ignoreAble", ignoreAble)
            intent.putExtra("onlyVib", onlyVib)
            intent.putExtra("mute", mute)
            context.applicationContext.startService(intent)
        }

        fun playMessageSound(
            context: Context,
            type: MessageSoundType,
        ) {
            playSoundInternal(context, type.soundRes, type.soundStrRes)
        }

        fun playReservationSound(
            context: Context,
            type: ReservationSoundType,
        ) {
            playSoundInternal(context, type.soundRes, type.soundStrRes)
        }

        private fun playSoundInternal(
            context: Context,
            soundRes: Int,
            soundStrRes: Int,
        ) {

            // A soundRes of 0 returns before the intent is built, so soundStrRes is never resolved
            // in that case.
            if (soundRes == 0) return

            val intent = Intent(context.applicationContext, VoiceService::class.java)
            intent.action = VoiceServiceActionType.INTENT_ONLY_PLAY_SOUND.value
            intent.putExtra("resource_id", soundRes)
            intent.putExtra("message", context.getString(soundStrRes))
            intent.putExtra("priority", 7)
            context.applicationContext.startService(intent)
        }

        /**
         * content2 is spoken only if the engine is already speaking. delay is milliseconds before
         * speaking, and silence is milliseconds of silent audio played ahead of the text.
         */
        fun playingTTs(
            context: Context,
            content: String?,
            content2: String?,
            speakID: String?,
            delay: Long = 0L,
            silence: Long = 0L
        ) {
            val intent = Intent(context.applicationContext, VoiceService::class.java)
            intent.action = VoiceServiceActionType.INTENT_TTS_PLAY.value
            intent.putExtra("extra_tts_content", content)
            intent.putExtra("extra_tts_content2", content2)
            intent.putExtra("extra_tts_speak_id", speakID)
            intent.putExtra("extra_tts_delay", delay)
            intent.putExtra("extra_tts_silence", silence)
            context.applicationContext.startService(intent)
        }
    }

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Created on the main looper in onCreate. Every tts.stop and speak call is posted here, and
     * onDestroy drops whatever is still pending.
     */
    var mHandler: Handler? = null

    private var tts: TextToSpeech? = null

    /**
     * Completed with the engine only when init succeeds. After a failed init it stays incomplete,
     * so callbacks attached to it never run; the next prepareTTS replaces it.
     */
    var ttsFuture: CompletableFuture<TextToSpeech>? = null

    private val manager = DriverNotificationManager(this)

    override fun onCreate() {
        super.onCreate()
        mHandler = Handler(Looper.getMainLooper())
        prepareTTS()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending and delayed posts are removed before shutdown, so a speak scheduled with a delay
        // cannot run against an engine that has been shut down.
        mHandler?.removeCallbacksAndMessages(null)
        tts?.setOnUtteranceProgressListener(null)
        tts?.shutdown()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // The system restarts a sticky service with a null intent. In that case nothing is played,
        // and the service asks to stay sticky.
        intent ?: return START_STICKY

        if (VoiceServiceActionType.INTENT_PLAY.value.equals(intent.action, ignoreCase = true)) {

            val resourceId = intent.getIntExtra("resource_id", -1)
            val message = intent.getStringExtra("message").orEmpty()
            val priority = intent.getIntExtra("priority", -1)
            val ignoreAble = intent.getBooleanExtra("ignoreAble", false)
            val onlyVib = intent.getBooleanExtra("onlyVib", false)
            val mute = intent.getBooleanExtra("mute", false)

            // The preferences are read on each request, so a changed setting takes effect on the
            // next notification.
            val enableVibrator = preferenceHelper.enableVibrator()
            val pushSound = preferenceHelper.isPushSound()

            manager.playingNotification(
                resourceId = resourceId,
                message = message,
                priority = priority,
                ignoreAble = ignoreAble,
                onlyVib = onlyVib,
                mute = mute,
                enableVibrator = enableVibrator,
                pushSound = pushSound,
            )
        } else if (VoiceServiceActionType.INTENT_ONLY_PLAY_SOUND.value.equals(
                intent.action,
                ignoreCase = true
            )
        ) {
            val resourceId = intent.getIntExtra("resource_id", -1)
            val message = intent.getStringExtra("message").orEmpty()
            val priority = intent.getIntExtra("priority", -1)

            manager.playingSound(resourceId, message, priority, false, false,)
        } else if (VoiceServiceActionType.INTENT_STOP.value.equals(intent.action, ignoreCase = true)) {
            val priority = intent.getIntExtra("priority", -1)
            manager.clearByPriority(priority)
        } else if (VoiceServiceActionType.INTENT_STOP_TTS.value.equals(
                intent.action,
                ignoreCase = true
            )
        ) {
            // The handler runs posts in order, so this stop follows any speak already queued. A
            // speak scheduled later with postDelayed still runs after it.
            mHandler?.post {
                tts?.stop()
            }
        } else if (VoiceServiceActionType.INTENT_TTS_PLAY.value.equals(
                intent.action,
                ignoreCase = true
            )
        ) {
            // Does nothing if the engine already exists. Otherwise it starts init and creates a
            // new future, which the code below waits on.
            prepareTTS()
            val content = intent.getStringExtra("extra_tts_content")
            val content2 = intent.getStringExtra("extra_tts_content2")
            val speakID = intent.getStringExtra("extra_tts_speak_id")
            val delay = intent.getLongExtra("extra_tts_delay", 0L)
            val silence = intent.getLongExtra("extra_tts_silence", 0L)

            //播放TTS
            ttsFuture?.whenComplete { textToSpeech, _ ->

                if (delay <= 0L) {
                    speakTTS(content2, textToSpeech, content, speakID, silence)
                } else {
                    mHandler?.postDelayed({
                        speakTTS(content2, textToSpeech, content, speakID, silence)
                    }, delay)
                }
            }
        }

        return START_STICKY
    }

    /**
     * Example: if content2 is set and the engine is busy, content2 is spoken, and speak's stop
     * cuts off the current text. If content2 is set but the engine is idle, content is spoken
     * instead. A null speakID means nothing is spoken.
     */
    internal fun speakTTS(
        content2: String?,
        tts: TextToSpeech,
        content: String?,
        speakID: String?,
        silence: Long
    ) {
        //有 contetn2時 必需要正播放content1 才插播content2
        if (content2 != null && tts.isSpeaking) {
            if (speakID != null) {
                speak(tts, content2, speakID, silence)
            }
        } else {
            if (content != null && speakID != null) {
                speak(tts, content, speakID, silence)
            }
        }
    }

    internal fun speak(tts: TextToSpeech, content: String, speakID: String, silence: Long) {
        val params = Bundle()
        params.putString(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1")

        mHandler?.post {
            // Stopping first means the new text replaces anything playing. Example: with silence
            // 500, a 500 ms silent utterance flushes the queue, and the text is added after it.
            // With silence 0, the text alone flushes the queue.
            tts.stop()
            var queueMode = TextToSpeech.QUEUE_FLUSH
            if (silence > 0L) {
                tts.playSilentUtterance(silence, TextToSpeech.QUEUE_FLUSH, null)
                queueMode = TextToSpeech.QUEUE_ADD
            }
            tts.speak(content, queueMode, params, speakID)
        }
    }

    private val utteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
        }

        // Utterance IDs are expected to look like "<jobId>_address". The ETA is spoken under
        // "<jobId>_eta". That ID does not end in "address", so when it finishes it takes the else
        // branch and clears DriverState.playTTSJobId.
        override fun onDone(utteranceId: String?) {
            utteranceId?.let {
                if (MissionAcceptState.isMissionAcceptState) {
                    //無音軌 代表播放完 目的地
                    if (it.endsWith("address")) {
                        val list = it.split("_")
                        // let is inline, so this return exits onDone. A job id containing an
                        // underscore splits into more than two parts, and no ETA is spoken for it.
                        if (list.size != 2) return
                        // The ETA is spoken only if the finished address still belongs to the job
                        // currently being accepted. A stale utterance from an earlier job is
                        // ignored.
                        if (MissionAcceptState.acceptJob.id == list[0]) {
                            val etaSound =
                                MissionAcceptState.acceptJobState.etaSound
                            // etaSound is captured before waiting on the future. An empty value
                            // skips the ETA, and no log line is written.
                            ttsFuture?.whenComplete { textToSpeech, _ ->
                                if (!TextUtils.isEmpty(etaSound)) {
                                    speak(
                                        textToSpeech,
                                        etaSound,
                                        "${list[0]}_eta",
                                        0L
                                    )

                                    log.debug("speak eta task ${list[0]}")
                                }
                            }
                        }
                    } else {
                        //avoid unknown state(playTTSJobId = null), start trip and don't allow to start voice eta.
                        DriverState.playTTSJobId = null
                    }
                }
            }
        }

        override fun onError(utteranceId: String?) {
        }
    }

    private fun prepareTTS() {
        // One engine per service instance. Later TTS_PLAY requests reuse it until a failed init
        // sets it back to null.
        if (tts != null) return //不為null 則return
        log.debug("prepareTTS")

        //因為 TextToSpeech 的ＯＮ是非同步，所以下面的東西要等ON執行完再做
        ttsFuture = CompletableFuture<TextToSpeech>()
        // The init callback fires asynchronously, after the constructor returns, so the tts field
        // is already assigned when it is used here. On failure the engine is shut down and nulled,
        // which lets the next TTS_PLAY try again with a new future.
        tts = TextToSpeech(this) {
            if (it == TextToSpeech.SUCCESS) {
                tts?.setOnUtteranceProgressListener(utteranceProgressListener)
                log.debug("prepareTTS TextToSpeech.SUCCESS")
                ttsFuture?.complete(tts)
            } else {
                tts?.shutdown()
                tts = null
            }
        }.apply {
            setPitch(1.0f)
            // The speech rate is 1.5 times normal, and the pitch above is left at normal.
            setSpeechRate(1.5f)
        }
    }
}
