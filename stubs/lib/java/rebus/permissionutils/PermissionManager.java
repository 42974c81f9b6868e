/*
 * Stand-in for rebus permissionutils: asks the system for permissions from an activity and hands
 * the outcome to a SimpleCallback. The activity passes its onRequestPermissionsResult to
 * handleResult. With askAgain(false) a permission the driver refused before is not asked again.
 */
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionManager {
    private static final int REQUEST_CODE = 0x5265;
    private static SimpleCallback pending;

    private final Activity activity;
    private final List<PermissionEnum> permissions = new ArrayList<>();
    private boolean askAgain = true;
    private SimpleCallback callback;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        for (PermissionEnum p : permissions) this.permissions.add(p);
        return this;
    }

    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Answers at once when all are granted or (without askAgain) one was refused for good. */
    public void ask() {
        List<String> missing = new ArrayList<>();
        for (PermissionEnum p : permissions) {
            if (!PermissionUtils.isGranted(activity, p)) missing.add(p.toString());
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.result(true);
            return;
        }
        if (!askAgain) {
            for (String p : missing) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    if (callback != null) callback.result(false);
                    return;
                }
            }
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Passes a permission result on to the callback of the request it answers. */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        SimpleCallback callback = pending;
        pending = null;
        if (callback == null) return;
        boolean all = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) all = false;
        }
        callback.result(all);
    }
}
