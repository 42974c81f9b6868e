/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package tw.com.v8.twtaxidriver.old.tools;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.com.v8.twtaxidriver.TaxiApplication;
import tw.com.v8.twtaxidriver.model.DeviceState;
import tw.com.v8.twtaxidriver.utils.ErrorHandler;
import tw.com.v8.twtaxidriver.utils.NetworkUtils;

public class Checker {

    private static Logger Log = LoggerFactory.getLogger(Checker.class);


    /**
     * Whether the text looks like an e-mail address: something, "@", a domain with a dot.
     */
    public static boolean isValidEmail(CharSequence email) {
        // A null argument returns false without touching the pattern, so callers need no null
        // check of their own.
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reports whether the keyguard is currently locked; the query is timed and logged only when it
     * takes longer than 0.2 seconds.
     */
    public static boolean isLockMode(Context ctx) {
        startTimeWatch("isLockMode");
        KeyguardManager km = (KeyguardManager) ctx.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        boolean flag = km.isKeyguardLocked();
        endTimeWatch();
        return flag;
    }

    public static boolean checkPlayServices(Activity activity) {

        startTimeWatch("checkPlayServices");
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Any code other than SUCCESS makes the method return false, whether or not the user can
        // repair it.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            // Only errors the user can resolve get a dialog (request code 600); on other failures
            // no dialog appears and endTimeWatch is not reached, so no timing line is logged.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                endTimeWatch("isUserResolvableError");
                apiAvailability.getErrorDialog(activity, resultCode, 600).show();
            }
            return false;
        } else {
            endTimeWatch("");
            return true;
        }
    }

    public static boolean isLocationEnabled(Context context) {

        startTimeWatch("isLocationEnabled");
        // Starts at 0 so that a missing setting, after being reported to Crashlytics and the
        // ErrorHandler, compares equal to LOCATION_MODE_OFF (0) and the method returns false.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            new ErrorHandler(context).setException(e);
        }
        endTimeWatch("not LOCATION_MODE_OFF");
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isNetworkConnected(Context context) {

        // The logged value is context != null, so true means a context was supplied.
        Log.debug("isNetworkConnected context is null ? " + (context != null));
        startTimeWatch("isNetworkConnected");

        if (context == null) {
            endTimeWatch("noInfo");
            return false;
        }

        DeviceState deviceState = NetworkUtils.Companion.getNetworkStatus(context);

        endTimeWatch("hasInfo");
        // getConnected yields a nullable Boolean; null counts as not connected, and checking it
        // first keeps the unboxing from throwing.
        return deviceState.getConnected() != null && deviceState.getConnected() ;
    }

    /**
     * Returns {unlocked, screenTurnedOn}. Index 0 is true when the keyguard was locked and
     * forceUnlock ran, index 1 when TaxiApplication.isScreenOff was set; for example, a locked
     * device whose screen is already on gives {true, false}.
     */
    public static boolean[] keepScreenOn(Activity activity, Window window) {
        boolean isUnlock = false,
                isUnscreenOff = false;

        if (Checker.isLockMode(activity)) {

            window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            );

            Checker.forceUnlock(activity);
            Log.debug("## Unlock");
            isUnlock = true;
        }

        if (TaxiApplication.isScreenOff) {
            // The shared flag is cleared first, so a later call will not turn the screen on again
            // until other code sets it back to true.
            TaxiApplication.isScreenOff = false;
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
            Log.debug("## turn Screen On");
            isUnscreenOff = true;
        }
        // Adds FLAG_KEEP_SCREEN_ON whenever either branch ran, which covers the unlock-only case;
        // the screen-off branch had already added it.
        if (isUnlock || isUnscreenOff)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return new boolean[]{isUnlock, isUnscreenOff};
    }

    /**
     * On API 27 and later the activity-level setters are used instead of the window flags; in both
     * cases a keyguard dismissal is requested afterwards.
     */
    public static void forceUnlock(Activity activity) {
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            // Of the three callbacks, only success writes a log line; error and cancel just call
            // the base methods.
            keyguardManager
                    .requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
                        @Override
                        public void onDismissError() {
                            super.onDismissError();
                        }

                        @Override
                        public void onDismissSucceeded() {
                            super.onDismissSucceeded();
                            Log.debug("Keyguard Dismiss Success");
                        }

                        @Override
                        public void onDismissCancelled() {
                            super.onDismissCancelled();
                        }
                    });
        }
    }


    /**
     * Start time in epoch milliseconds and its label, written by startTimeWatch and read by
     * endTimeWatch; every timed check shares them.
     */
    private static long time = 0;
    private static String timeLabel = "";

    private static void startTimeWatch(String label) {
        time = new Date().getTime();
        timeLabel = label;
    }

    private static void endTimeWatch() {
        endTimeWatch("end");
    }

    private static void endTimeWatch(String label) {


        // Converts elapsed milliseconds to seconds; for example, 1234 ms becomes 12.34 and then
        // 1.234.
        double t = ((int) (new Date().getTime() - time) / 100d) / 10d;

        // Only runs longer than 200 ms are logged, tagged with both the start label and the end
        // label.
        if (t > 0.2) {
            Log.debug(timeLabel + " slow used time :" + t + "s , label:" + label);
        }
    }


}
