package com.brisatec.t2p.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the SDK's screen when the user leaves it for the home screen or the recent-apps list (the system closes its
 * dialogs then), so that the screen can stop its transaction.
 */
public class RecentAppReceiver extends BroadcastReceiver {
    private Runnable onLeave;

    public void setOnLeave(Runnable onLeave) {
        this.onLeave = onLeave;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && onLeave != null) {
            onLeave.run();
        }
    }
}
