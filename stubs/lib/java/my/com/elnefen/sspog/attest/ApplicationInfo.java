/*
 * Stand-in for the PIN-on-glass SDK's application section of its attestation payload (my.com.elnefen.sspog.attest),
 * which is not served: the app's package and version and the attestation nonce in hex.
 */
package my.com.elnefen.sspog.attest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationInfo {
    private final Context context;
    private final byte[] nonce;

    public ApplicationInfo(Context context, byte[] nonce, boolean isDebug, boolean detailDebug) {
        this.context = context;
        this.nonce = nonce;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject().put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("versionName", info.versionName).put("versionCode", info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            json.put("versionName", JSONObject.NULL);
        }
        StringBuilder hex = new StringBuilder();
        if (nonce != null) for (byte b : nonce) hex.append(String.format("%02x", b & 0xff));
        return json.put("nonce", hex.toString());
    }
}
