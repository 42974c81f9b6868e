/*
 * Stand-in for the PIN-on-glass SDK's software section of its attestation payload (my.com.elnefen.sspog.attest),
 * which is not served: the system's release, API level, security patch and build fingerprint, and whether the payload
 * is a debug one.
 */
package my.com.elnefen.sspog.attest;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftwareInfo {
    private final boolean debug;

    public SoftwareInfo(Context context, boolean isDebug, boolean listPackage) {
        this.debug = isDebug;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject()
                .put("release", Build.VERSION.RELEASE)
                .put("sdk", Build.VERSION.SDK_INT)
                .put("securityPatch", Build.VERSION.SECURITY_PATCH)
                .put("fingerprint", Build.FINGERPRINT)
                .put("debug", debug);
    }
}
