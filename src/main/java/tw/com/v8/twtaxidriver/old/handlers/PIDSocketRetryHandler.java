/*
 * Resends one socket package every three seconds on the main looper until a local broadcast
 * reports the awaited PID, the deadline passes, or stop is called. The constructor stores the
 * package, fixes the deadline, posts the first run and registers the receiver. run checks the
 * deadline, sends and reschedules itself. Every exit path clears the handler queue and unregisters
 * the receiver.
 */
package tw.com.v8.twtaxidriver.old.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weltavan.rd.ivecore.socket.ive7.SocketPackage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper;

public class PIDSocketRetryHandler implements Runnable {
    private Logger Log = LoggerFactory.getLogger(PIDSocketRetryHandler.class);
    private Handler handler;
    private Context context;
    private SocketHelper socketHelper;
    private MIDProtocolHelper pidHelper;
    private BroadcastReceiver receiver;
    private long retryTimeout = -1;
    private boolean executing;
    private SocketPackage pkg;

    public PIDSocketRetryHandler(Context context, SocketPackage pkg, SocketHelper socketHelper, final int waitingPID, long timeout) {
        this.socketHelper = socketHelper;
        this.context = context;
        this.executing = true;
        this.pkg = pkg;
        // The deadline is absolute on the elapsedRealtime clock: a timeout of 7000 ms started at
        // 5000 gives 12000, so sends happen at about 5000, 8000 and 11000, and the run at 14000
        // stops.
        this.retryTimeout = SystemClock.elapsedRealtime() + timeout;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String[] b = intent.getStringArrayExtra("BODY");
                if (b.length > 0) {
                    // Only the first body element is read, parsed as a decimal integer and
                    // compared with waitingPID; any other PID leaves the retry running.
                    int pid = Integer.parseInt(b[0]);
                    if (waitingPID == pid) {
                        PIDSocketRetryHandler.this.stopSelf();
                    }
                } else {
                    Log.error(" body is empty ");
                }
            }
        };
        this.handler = new Handler(context.getMainLooper());
        this.handler.post(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("ACTION_RECEIVE_PID_MESSAGE"));
    }

    @Override
    public void run() {
        if (executing) {
            Log.debug("重複打 pid20 啟動");
            long now = SystemClock.elapsedRealtime();

            if (retryTimeout <= now) {
                Log.debug("timeouted :"+ retryTimeout +":"+now );
                stopSelf();
                return;
            }
            socketHelper.send(pkg);
            handler.postDelayed(this, 3000);
        }
    }

    private void onStop() {
        // Passing null clears every pending callback on this handler, including the next scheduled
        // retry.
        this.handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private void stopSelf() {
        executing = false;
        onStop();
    }

    public void stop() {
        Log.debug("user cancel retrying ");
        executing = false;
        onStop();
    }
}
