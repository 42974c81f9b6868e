/*
 * Camera entry that adds a lens count to SensorValues, reports itself unavailable whenever that
 * count is zero and writes the count into its JSON.
 */
package my.com.elnefen.sspog.attest;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class SensorValuesCamera extends SensorValues {
    private int count;

    public SensorValuesCamera() {
        count = 0;
    }

    /**
     * A count of 0 passed here makes the next toJSONObject call report the camera as unavailable.
     */
    public void updateInfo(int accuracy, long timestamp, String reading, int count) {
        super.updateInfo(accuracy, timestamp, reading);
        this.count = count;
    }

    @Override
    JSONObject toJSONObject() {
        if (count == 0) {
            // This changes the stored flag, not just the output, so the entry stays unavailable
            // until increaseCount or updateInfo marks it available again.
            setAvailability(false);
        }

        JSONObject sensorJson = super.toJSONObject();

        try {
            sensorJson.putOpt("count", count);
        } catch (JSONException e) {
            // ignore when running into error due to internal error only
        }

        return sensorJson;
    }

    /**
     * Each counted lens marks the entry available and refreshes its timestamp, so count equals the
     * number of matching lenses found since the last reset.
     */
    public void increaseCount() {
        setAccuracy(0);
        setAvailability(true);
        setTimestamp((new Date()).getTime());
        count++;
    }
}
