/*
 * Stand-in for the PIN-on-glass SDK's hardware section of its attestation payload (my.com.elnefen.sspog.attest),
 * which is not served: the device's maker, model and board as the system reports them.
 */
package my.com.elnefen.sspog.attest;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class HardwareInfo {
    public HardwareInfo(Context context) {
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject()
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("board", Build.BOARD)
                .put("hardware", Build.HARDWARE);
    }
}
