package com.brisatec.t2p.sdk.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;

/** The card-reading sounds: a beep when a card is read, and the SDK's raw sounds. */
public final class VolumeUtil {
    /** One generator for every beep: each holds native audio resources until released. */
    private static ToneGenerator tone;

    private VolumeUtil() {
    }

    public static void playBeep(Context context) {
        if (tone == null) tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
    }

    public static void playRawResource(Context context, int rawId) {
        if (context == null) return;
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
