/*
 * Holds one entry's availability, accuracy, timestamp and reading text, and renders it to JSON
 * where unavailable entries show only their availability flag. The three-argument constructor and
 * updateInfo mark an entry available, while the no-argument constructor creates the unavailable
 * placeholder.
 */
package my.com.elnefen.sspog.attest;

import org.json.JSONException;
import org.json.JSONObject;

class SensorValues {
    private String reading;
    private Integer accuracy;
    private Long timestamp;
    private boolean availability;

    SensorValues() {
        // The -1 values and NA text fill the fields but are never written to JSON while
        // availability stays false.
        this(false, -1, -1L, "NA");
    }

    SensorValues(Integer accuracy, Long timestamp, String reading) {
        this(true, accuracy, timestamp, reading);
    }

    SensorValues(boolean availability, Integer accuracy, Long timestamp, String reading) {
        this.accuracy = accuracy;
        this.timestamp = timestamp;
        this.reading = reading;
        this.availability = availability;
    }

    /**
     * Example: an unavailable entry gives {"availability":false}, and an available one adds
     * accuracy, timestamp and reading; putOpt drops any of these that is null.
     */
    JSONObject toJSONObject() {
        JSONObject sensorJson = new JSONObject();

        try {
            sensorJson.putOpt("availability", availability);
            if (availability) {
                sensorJson.putOpt("accuracy", accuracy);
                sensorJson.putOpt("timestamp", timestamp);
                sensorJson.putOpt("reading", reading);
            }
        } catch (JSONException e) {
            // ignore when running into error due to internal error only
        }

        return sensorJson;
    }

    public String getReading() {
        return reading;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAvailability(boolean availability) {
        this.availability = availability;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public boolean isAvailable() {
        return this.availability;
    }

    /**
     * Always marks the entry available, even when reading is null.
     */
    public void updateInfo(int accuracy, long timestamp, String reading) {
        availability = true;
        setAccuracy(accuracy);
        setTimestamp(timestamp);
        setReading(reading);
    }
}
