/*
 * Stand-in for rebus permissionutils: whether permissions are already granted.
 */
package rebus.permissionutils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        for (PermissionEnum p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p.toString()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
