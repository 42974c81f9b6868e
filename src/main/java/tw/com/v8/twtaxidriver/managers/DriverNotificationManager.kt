package tw.com.v8.twtaxidriver.managers

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator
import tw.com.v8.twtaxidriver.extension.log

/**
 * Plays VoiceService's notification sounds one at a time, by priority: a sound of a higher
 * priority number is not cut off by a lower one, [clearByPriority] stops the sound playing when its
 * priority is at most the given one.
 */
class DriverNotificationManager(private val context: Context) {

    private var player: MediaPlayer? = null
    private var playingPriority: Int = NONE

    /**
     * Plays [resourceId] unless the app's sounds are off ([pushSound] false) or [mute]; vibrates
     * when [enableVibrator]. With [onlyVib] it only vibrates. An [ignoreAble] sound is dropped
     * while one of a higher priority plays.
     */
    fun playingNotification(
        resourceId: Int,
        message: String,
        priority: Int,
        ignoreAble: Boolean,
        onlyVib: Boolean,
        mute: Boolean,
        enableVibrator: Boolean,
        pushSound: Boolean,
    ) {
        if (ignoreAble && isPlaying() && playingPriority > priority) {
            log.debug("notification ignored: $message ($priority < $playingPriority)")
            return
        }
        if (enableVibrator || onlyVib) {
            vibrate()
        }
        if (onlyVib || mute || !pushSound) {
            log.debug("notification without sound: $message")
            return
        }
        playingSound(resourceId, message, priority, ignoreAble, false)
    }

    /**
     * Plays [resourceId] now, stopping a sound of the same or a lower priority; with [loop] it
     * repeats until cleared.
     */
    fun playingSound(resourceId: Int, message: String, priority: Int, ignoreAble: Boolean, loop: Boolean) {
        if (resourceId <= 0) return
        if (isPlaying() && playingPriority > priority) {
            if (ignoreAble) return
        }
        stop()
        log.debug("play sound: $message priority $priority")
        val created = runCatching { MediaPlayer.create(context, resourceId) }.getOrNull()
        if (created == null) {
            log.debug("sound $resourceId can't be played")
            return
        }
        created.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        created.isLooping = loop
        created.setOnCompletionListener {
            if (player === it) {
                stop()
            }
        }
        player = created
        playingPriority = priority
        created.start()
    }

    /** Stops the sound playing when its priority is [priority] or lower. */
    fun clearByPriority(priority: Int) {
        if (player != null && playingPriority <= priority) {
            stop()
        }
    }

    private fun isPlaying(): Boolean = runCatching { player?.isPlaying == true }.getOrDefault(false)

    private fun stop() {
        player?.let {
            runCatching {
                it.stop()
            }
            it.release()
        }
        player = null
        playingPriority = NONE
    }

    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    private companion object {
        const val NONE = Int.MIN_VALUE
        const val VIBRATE_MS = 500L
    }
}
